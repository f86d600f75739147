// Stands in for the game's item groups.
package net.minecraft;

public interface class_7706 {
	class_5321<class_1761> field_40202 = new class_5321<>(new class_2960("minecraft", "item_group"), new class_2960("minecraft", "combat"));
}
