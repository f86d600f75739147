/*
 * Defines a toggleable item that keeps its state in the stack's custom data compound under three
 * keys. Using it on the server flips the active flag and reports the change with a sound and an
 * action-bar message, and the glint and tooltip read the same flag. Static getters and setters for
 * the last dodge time and the end of invincibility let the damage handler keep a cooldown and a
 * protection window on the stack itself.
 */
package obnotix.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class NetheriteSkullAegisItem extends class_1792 {

	/**
	 * Keys inside the custom data compound, shared by all the getters and setters; renaming one
	 * stops existing stacks from being read the old way.
	 */
	private static final String ACTIVE_KEY = "Active";
	private static final String LAST_DODGE_KEY = "LastDodge";
	private static final String INVINCIBLE_UNTIL_KEY = "InvincibleUntil";

	public NetheriteSkullAegisItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		// The toggle and its feedback run only when the world is not the client copy, so the
		// server writes the flag once; both sides still return the same result below.
		if (!world.field_9236) {
			// Toggle active state
			boolean wasActive = isActive(stack);
			setActive(stack, !wasActive);

			// wasActive holds the state from before the flip, so false here means the item was
			// just switched on; pitch 1.2 marks on and 0.8 marks off.
			if (!wasActive) {
				// Activating
				world.method_43128(
					null,
					user.method_23317(),
					user.method_23318(),
					user.method_23321(),
					class_3417.field_14703,
					class_3419.field_15248,
					0.7F,
					1.2F
				);
				// The true argument shows the text above the hotbar instead of in chat.
				user.method_7353(
					class_2561.method_43470("Netherite Skull Aegis ACTIVATED").method_27692(class_124.field_1060),
					true
				);
			} else {
				// Deactivating
				world.method_43128(
					null,
					user.method_23317(),
					user.method_23318(),
					user.method_23321(),
					class_3417.field_19344,
					class_3419.field_15248,
					0.7F,
					0.8F
				);
				user.method_7353(
					class_2561.method_43470("Netherite Skull Aegis deactivated").method_27692(class_124.field_1061),
					true
				);
			}
		}

		return class_1269.field_5812;
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		// Has enchanted look when active
		return isActive(stack);
	}

	/**
	 * Emits a fixed order of translated lines with empty literal lines between sections: 12 lines
	 * in the normal view and 15 in the advanced view; only the two status lines depend on
	 * isActive.
	 */
	@Override
	public void method_67187(
		class_1799 stack,
		class_1792.class_9635 context,
		class_10712 display,
		Consumer<class_2561> textConsumer,
		class_1836 type
	) {
		// Description
		textConsumer.accept(
			class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip")
				.method_27692(class_124.field_1080)
		);
		textConsumer.accept(class_2561.method_43470(""));

		// Active status
		if (isActive(stack)) {
			textConsumer.accept(
				class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.status.active")
					.method_27695(class_124.field_1060, class_124.field_1067)
			);
			textConsumer.accept(
				class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.ready")
					.method_27692(class_124.field_1075)
			);
		} else {
			textConsumer.accept(
				class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.status.inactive")
					.method_27692(class_124.field_1061)
			);
			textConsumer.accept(
				class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.activate")
					.method_27692(class_124.field_1054)
			);
		}

		textConsumer.accept(class_2561.method_43470(""));

		// Ability info
		textConsumer.accept(
			class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.ability")
				.method_27695(class_124.field_1065, class_124.field_1067)
		);
		textConsumer.accept(
			class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.ability.desc")
				.method_27692(class_124.field_1065)
		);

		textConsumer.accept(class_2561.method_43470(""));

		// Usage
		textConsumer.accept(
			class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.usage")
				.method_27692(class_124.field_1076)
		);
		textConsumer.accept(
			class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.cooldown")
				.method_27692(class_124.field_1078)
		);

		textConsumer.accept(class_2561.method_43470(""));

		// Crafting
		textConsumer.accept(
			class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.crafting")
				.method_27692(class_124.field_1063)
		);

		// Advanced tooltip
		if (type.method_8035()) {
			// The advanced view adds a separator, a heading and a literal id line.
			textConsumer.accept(class_2561.method_43470(""));
			textConsumer.accept(
				class_2561.method_43471("item.netherite-skull-aegis-7tvh4whr.obnotix.tooltip.advanced")
					.method_27692(class_124.field_1064)
			);
			textConsumer.accept(
				class_2561.method_43470("Item ID: obnotix")
					.method_27692(class_124.field_1062)
			);
		}
	}

	// NBT handling
	public static boolean isActive(class_1799 stack) {
		class_9279 customData = stack.method_58694(class_9334.field_49628);
		// A stack with no custom data was never toggled, so it counts as inactive; a compound
		// without the key also gives false.
		if (customData == null) {
			return false;
		}
		class_2487 nbt = customData.method_57463();
		return nbt.method_10577(ACTIVE_KEY).orElse(false);
	}

	public static void setActive(class_1799 stack, boolean active) {
		// Uses an empty compound when the stack has none, writes one key into the compound it
		// reads, and stores a new component built from it, so the other two keys are kept.
		class_9279 customData = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
		class_2487 nbt = customData.method_57461();
		nbt.method_10556(ACTIVE_KEY, active);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	/**
	 * A missing value gives 0. With 0, the first dodge is allowed once world time is at least 80.
	 */
	public static long getLastDodgeTime(class_1799 stack) {
		class_9279 customData = stack.method_58694(class_9334.field_49628);
		if (customData == null) {
			return 0;
		}
		class_2487 nbt = customData.method_57463();
		return nbt.method_10537(LAST_DODGE_KEY).orElse(0L);
	}

	public static void setLastDodgeTime(class_1799 stack, long time) {
		class_9279 customData = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
		class_2487 nbt = customData.method_57461();
		nbt.method_10544(LAST_DODGE_KEY, time);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	/**
	 * A stored time later than currentTime gives a negative difference, so no dodge is allowed
	 * until the clock passes it by 80.
	 */
	public static boolean canDodge(class_1799 stack, long currentTime) {
		long lastDodge = getLastDodgeTime(stack);
		// The window is measured in world time units, where 40 is two seconds. For example, with a
		// last dodge at 100, the invincibility ends at 140 and the next dodge is allowed at 180 or
		// later.
		return (currentTime - lastDodge) >= 80; // 2 second cooldown
	}

	public static long getInvincibleUntil(class_1799 stack) {
		// Missing data gives 0, so any world time of 0 or more falls outside the window and the
		// damage handler goes on to the cooldown check.
		class_9279 customData = stack.method_58694(class_9334.field_49628);
		if (customData == null) {
			return 0;
		}
		class_2487 nbt = customData.method_57463();
		return nbt.method_10537(INVINCIBLE_UNTIL_KEY).orElse(0L);
	}

	public static void setInvincibleUntil(class_1799 stack, long time) {
		// Stores an absolute world time, not a duration; a dodge at 500 writes 540.
		class_9279 customData = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
		class_2487 nbt = customData.method_57461();
		nbt.method_10544(INVINCIBLE_UNTIL_KEY, time);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}
}
