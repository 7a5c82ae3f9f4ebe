package com.privenex.office.evengine;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: records the engine calls that the app makes, by name. The running engine's native
 * front end is swapped for a subclass of it, made here, whose every native method notes its name
 * and then calls the engine as before.
 */
public final class EngineCalls {

    private static final List<String> sCalls = new ArrayList<String>();

    private EngineCalls() {
    }

    /** Called by the recording front end. */
    public static void record(String name) {
        sCalls.add(name);
    }

    /** Starts recording afresh on the engine in use; returns the list that the calls go to. */
    public static List<String> start() throws Exception {
        EvInterface engine = EvInterface.getInterface();
        if (engine.Native.getClass() == EvNative.class) {
            Class<?> recording = MethodHandles.privateLookupIn(EvNative.class, MethodHandles.lookup()).defineClass(recordingClass());
            EvNative front = (EvNative) recording.getDeclaredConstructor(EvInterface.class).newInstance(engine);
            for (Field field : EvNative.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(front, field.get(engine.Native));
                }
            }
            engine.Native = front;
        }
        sCalls.clear();
        return sCalls;
    }

    private static byte[] recordingClass() {
        String superName = Type.getInternalName(EvNative.class);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V1_8, Opcodes.ACC_SUPER, superName + "$Recording", null, superName, null);

        String constructor = Type.getMethodDescriptor(Type.VOID_TYPE, Type.getType(EvInterface.class));
        MethodVisitor code = writer.visitMethod(0, "<init>", constructor, null, null);
        code.visitVarInsn(Opcodes.ALOAD, 0);
        code.visitVarInsn(Opcodes.ALOAD, 1);
        code.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", constructor, false);
        code.visitInsn(Opcodes.RETURN);
        code.visitMaxs(0, 0);

        for (Method method : EvNative.class.getDeclaredMethods()) {
            int modifiers = method.getModifiers();
            if (!Modifier.isNative(modifiers) || Modifier.isPrivate(modifiers) || Modifier.isStatic(modifiers))
                continue;
            String descriptor = Type.getMethodDescriptor(method);
            code = writer.visitMethod(modifiers & ~Modifier.NATIVE, method.getName(), descriptor, null, null);
            code.visitLdcInsn(method.getName());
            code.visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(EngineCalls.class), "record", "(Ljava/lang/String;)V", false);
            code.visitVarInsn(Opcodes.ALOAD, 0);
            int slot = 1;
            for (Type argument : Type.getArgumentTypes(descriptor)) {
                code.visitVarInsn(argument.getOpcode(Opcodes.ILOAD), slot);
                slot += argument.getSize();
            }
            code.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, method.getName(), descriptor, false);
            code.visitInsn(Type.getReturnType(descriptor).getOpcode(Opcodes.IRETURN));
            code.visitMaxs(0, 0);
        }
        writer.visitEnd();
        return writer.toByteArray();
    }
}
