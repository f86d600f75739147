// Stands in for the game's custom-data component.
package net.minecraft;

public record class_9279(class_2487 method_57463) {
	public static final class_9279 field_49302 = new class_9279(new class_2487());

	public static class_9279 method_57456(class_2487 nbt) {
		return new class_9279(nbt);
	}

	public class_2487 method_57461() {
		return method_57463.method_10553();
	}
}
