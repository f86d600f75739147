// Stands in for the game's data component types.
package net.minecraft;

public interface class_9334 {
	class_9331<class_9279> field_49628 = new class_9331<>();
}
