package obnotix.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import obnotix.item.NetheriteSkullAegisItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * This hooks the player's damage method at its start, before any damage is applied.
 */
@Mixin(class_1657.class)
public class PlayerDamageMixin {

	@Inject(method = "damage", at = @At("HEAD"), cancellable = true)
	private void netherite_skull_aegis$interceptDamage(
			class_3218 world,
			class_1282 source,
			float amount,
			CallbackInfoReturnable<Boolean> cir) {
		class_1657 player = (class_1657) (Object) this;

		// Find a Netherite Skull Aegis in hands or inventory and require it to be active
		class_1799 aegisStack = findAegis(player);
		// The first aegis found is used even when it is inactive. An inactive first aegis means no
		// protection, even if a later one in the inventory is active.
		if (aegisStack == null || !NetheriteSkullAegisItem.isActive(aegisStack)) {
			return;
		}

		long currentTime = world.method_8510();

		// Check if we are currently invincible from a previous dodge
		long invUntil = NetheriteSkullAegisItem.getInvincibleUntil(aegisStack);
		// Strictly less than: at exactly invUntil the hit is not absorbed, and a new dodge is
		// checked instead.
		if (currentTime < invUntil) {
			// Use returnable to cancel damage and return false (no damage dealt)
			cir.setReturnValue(false);
			return;
		}

		// The cooldown starts when the invincibility ends. A dodge at 100 covers 100 to 139, hits
		// land from 140, and the next dodge becomes possible at 180.
		if (NetheriteSkullAegisItem.canDodge(aegisStack, currentTime)) {
			// Perform the dodge
			NetheriteSkullAegisItem.setLastDodgeTime(aegisStack, currentTime);
			// The time is written to the stack that was found, so moving or copying that stack
			// moves its timers too.
			NetheriteSkullAegisItem.setInvincibleUntil(aegisStack, currentTime + 40);

			world.method_43128(
					null,
					player.method_23317(),
					player.method_23318(),
					player.method_23321(),
					class_3417.field_14879,
					class_3419.field_15248,
					1.0F,
					1.5F);

			player.method_7353(
					class_2561.method_43470("DODGE! Invincible for 2 seconds!").method_27692(class_124.field_1065),
					true);

			// Note: We don't apply the armor/blocking logic. We fully dodge the hit.
			cir.setReturnValue(false);
		}
	}

	/**
	 * Order matters: main hand, then off hand, then inventory slots in index order. Returns null
	 * when no aegis is found anywhere.
	 */
	private class_1799 findAegis(class_1657 player) {
		// Check hands first
		class_1799 mainHand = player.method_6047();
		if (mainHand.method_7909() instanceof NetheriteSkullAegisItem) {
			return mainHand;
		}

		class_1799 offHand = player.method_6079();
		if (offHand.method_7909() instanceof NetheriteSkullAegisItem) {
			return offHand;
		}

		// Check inventory
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			if (stack.method_7909() instanceof NetheriteSkullAegisItem) {
				return stack;
			}
		}

		return null;
	}
}
