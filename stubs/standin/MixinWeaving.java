// Stand-in for Mixin's weaving, not shipped in the mod's jar: the Fabric loader's Mixin service is not served, so
// nothing weaves here. At the head of a target method it calls the @Inject handlers that the mixins configs named
// in fabric.mod.json hold for that class and method.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.util.Annotations;

public class MixinWeaving {

    public static void head(Object target, String method, Object... args) {
        try {
            for (JsonElement configName : Host.resource("fabric.mod.json").getAsJsonArray("mixins")) {
                JsonObject config = Host.resource(configName.getAsString());
                // Reads only each config's client list; Mixin also applies its mixins list.
                for (JsonElement entry : config.getAsJsonArray("client")) {
                    Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + entry.getAsString());
                    if (!targets(mixin).contains(Type.getType(target.getClass())))
                        continue;
                    for (Method handler : mixin.getDeclaredMethods()) {
                        Inject inject = handler.getAnnotation(Inject.class);
                        if (inject != null && List.of(inject.method()).contains(method) && inject.at()[0].value().equals("HEAD")) {
                            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
                            handlerArgs[args.length] = new CallbackInfo(method, inject.cancellable());
                            handler.setAccessible(true);
                            // Cancellation is not checked after the handler, whereas woven code
                            // returns from a cancelled target.
                            handler.invoke(instance(mixin), handlerArgs);
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Type> targets(Class<?> mixin) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(mixin.getClassLoader().getResourceAsStream(Type.getInternalName(mixin) + ".class")).accept(node, ClassReader.SKIP_CODE);
        return Annotations.getValue(Annotations.getInvisible(node, Mixin.class), "value");
    }

    // Woven, the handler is a method of the target class; here it runs on a subclass of the abstract mixin class.
    private static Object instance(Class<?> mixin) throws ReflectiveOperationException {
        String name = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, name + "$Woven", null, name, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, name, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(1, 1);
        writer.visitEnd();
        return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineHiddenClass(writer.toByteArray(), true)
                .lookupClass().getDeclaredConstructor().newInstance();
    }
}
