// Stands in for Mixin's injection point.
package org.spongepowered.asm.mixin.injection;

public @interface At {
	String value();
}
