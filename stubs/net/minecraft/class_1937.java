// Stands in for the game's world; a played sound is printed.
package net.minecraft;

public class class_1937 {
	public boolean field_9236;
	public long time;

	public long method_8510() {
		return time;
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
		System.out.println("[sound] " + sound + " " + category);
	}
}
