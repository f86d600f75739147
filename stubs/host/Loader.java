// Stands in for the mod loader: calls the entrypoints; at build time weaves the mixins.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.Method;
import org.objectweb.asm.commons.MethodRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class Loader {
	public static void launch() throws ReflectiveOperationException {
		JsonObject entrypoints = json("/fabric.mod.json").getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		// Client entrypoints always run here. Fabric runs them only in a client environment.
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
	}

	/** A JSON object from the classpath, or an empty one. */
	public static JsonObject json(String resource) {
		InputStream in = Loader.class.getResourceAsStream(resource);
		if (in == null) {
			return new JsonObject();
		}
		try (Reader reader = new InputStreamReader(in)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The mixin step, over the classes folder that holds this class. */
	public static void main(String[] args) throws Exception {
		Path classes = Path.of(Loader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		for (JsonElement config : json("/fabric.mod.json").getAsJsonArray("mixins")) {
			JsonObject mixins = json("/" + config.getAsString());
			for (JsonElement name : mixins.getAsJsonArray("mixins")) {
				weave(classes, (mixins.get("package").getAsString() + "." + name.getAsString()).replace('.', '/'));
			}
		}
	}

	private static void weave(Path classes, String mixinName) throws IOException {
		ClassNode mixin = read(classes, mixinName);
		String targetName = ((Type) value(mixin.invisibleAnnotations.get(0), "value")).getInternalName();
		ClassNode target = read(classes, targetName);
		SimpleRemapper remapper = new SimpleRemapper(mixinName, targetName);
		for (MethodNode method : mixin.methods) {
			if (method.invisibleAnnotations != null) {
				if (target.methods.stream().anyMatch(woven -> woven.name.equals(method.name))) {
					return; // woven by an earlier build
				}
				Object name = value(method.invisibleAnnotations.get(0), "method");
				MethodNode into = target.methods.stream().filter(m -> m.name.equals(name)).findFirst().orElseThrow();
				// The handler always goes at the very start of the target, whatever its At names,
				// and the cancel check is emitted even for injections not marked cancellable.
				// Mixin injects at the named point and adds that check only when the injection is
				// cancellable.
				into.instructions.insert(callHandler(targetName, method, into).instructions);
			}
			if (!method.name.equals("<init>")) {
				method.accept(new MethodRemapper(target.visitMethod(method.access, method.name, remapper.mapMethodDesc(method.desc),
					method.signature, method.exceptions.toArray(new String[0])), remapper));
			}
		}
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		target.accept(writer);
		// The woven target is written over its own class file on disk, whereas Mixin transforms
		// classes in memory as they load.
		Files.write(classes.resolve(targetName + ".class"), writer.toByteArray());
	}

	private static MethodNode callHandler(String owner, MethodNode handler, MethodNode into) {
		MethodNode head = new MethodNode();
		GeneratorAdapter code = new GeneratorAdapter(head, into.access, into.name, into.desc);
		Type callbackType = Type.getObjectType("org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable");
		// Locals go to head directly: the adapter would renumber them
		int callback = into.maxLocals;
		Label proceed = new Label();
		code.newInstance(callbackType);
		code.dup();
		code.invokeConstructor(callbackType, Method.getMethod("void <init>()"));
		head.visitVarInsn(Opcodes.ASTORE, callback);
		code.loadThis();
		code.loadArgs();
		head.visitVarInsn(Opcodes.ALOAD, callback);
		head.visitMethodInsn(Opcodes.INVOKEVIRTUAL, owner, handler.name, handler.desc, false);
		head.visitVarInsn(Opcodes.ALOAD, callback);
		code.invokeVirtual(callbackType, Method.getMethod("boolean isCancelled()"));
		code.ifZCmp(GeneratorAdapter.EQ, proceed);
		head.visitVarInsn(Opcodes.ALOAD, callback);
		code.invokeVirtual(callbackType, Method.getMethod("java.lang.Object getReturnValue()"));
		code.unbox(Type.getReturnType(into.desc));
		code.returnValue();
		head.visitLabel(proceed);
		head.visitFrame(Opcodes.F_SAME, 0, null, 0, null);
		return head;
	}

	private static Object value(AnnotationNode annotation, String key) {
		return ((List<?>) annotation.values.get(annotation.values.indexOf(key) + 1)).get(0);
	}

	private static ClassNode read(Path classes, String name) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(Files.readAllBytes(classes.resolve(name + ".class"))).accept(node, 0);
		return node;
	}
}
