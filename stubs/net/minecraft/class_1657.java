// Stands in for the game's player; a message is printed.
package net.minecraft;

public class class_1657 {
	private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
	private final class_1661 inventory = new class_1661();
	private float health = 20.0F;

	public class_1799 method_5998(class_1268 hand) {
		return hands[hand.ordinal()];
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		hands[hand.ordinal()] = stack;
	}

	public class_1799 method_6047() {
		return method_5998(class_1268.field_5808);
	}

	public class_1799 method_6079() {
		return method_5998(class_1268.field_5810);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public float method_6032() {
		return health;
	}

	public double method_23317() {
		return 0.0;
	}

	public double method_23318() {
		return 0.0;
	}

	public double method_23321() {
		return 0.0;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
	}

	/**
	 * Every hit lands and takes the full amount, unclamped. The game can refuse damage and clamps
	 * health.
	 */
	public boolean damage(class_3218 world, class_1282 source, float amount) {
		health -= amount;
		return true;
	}
}
