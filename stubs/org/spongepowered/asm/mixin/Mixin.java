// Stands in for Mixin's mark of a mixin class.
package org.spongepowered.asm.mixin;

public @interface Mixin {
	Class<?>[] value();
}
