/*
 * Client entry point; it does nothing, so all setup happens in the common initializer.
 */
package obnotix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NetheriteSkullAegisClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
