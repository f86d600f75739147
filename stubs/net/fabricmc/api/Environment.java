// Stands in for the mod loader's side-only mark.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
