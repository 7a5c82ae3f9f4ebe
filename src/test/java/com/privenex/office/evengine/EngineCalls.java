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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Test support: records the engine calls that the app makes, by name, with the arguments of each.
 * The running engine's native front end is swapped for a subclass of it, made here, whose every
 * native method notes its name and arguments and then calls the engine as before.
 */
public final class EngineCalls {

    private static final List<String> sCalls = new ArrayList<String>();
    private static final List<Object[]> sArguments = new ArrayList<Object[]>();
    private static final Map<String, Consumer<Object[]>> sAnswers = new HashMap<String, Consumer<Object[]>>();

    private EngineCalls() {
    }

    /** Called by the recording front end. */
    public static void record(String name, Object[] arguments) {
        sCalls.add(name);
        sArguments.add(arguments);
        if (sAnswers.get(name) != null)
            sAnswers.get(name).accept(arguments);
    }

    /**
     * Until the next start, calls of this name (recorded, see start) first have their arguments
     * filled in by the answer: for a call that hands its result back in an argument, which the
     * stand-in leaves as it is.
     */
    public static void answer(String name, Consumer<Object[]> answer) {
        sAnswers.put(name, answer);
    }

    /** The arguments that the last call of this name handed the engine (since the list was last cleared); null if none. */
    public static Object[] argumentsOf(String name) {
        for (int i = Math.min(sCalls.size(), sArguments.size()) - 1; i >= 0; i--)
            if (sCalls.get(i).equals(name))
                return sArguments.get(sArguments.size() - sCalls.size() + i);
        return null;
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
        sArguments.clear();
        sAnswers.clear();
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
            Type[] arguments = Type.getArgumentTypes(descriptor);
            code.visitLdcInsn(arguments.length);
            code.visitTypeInsn(Opcodes.ANEWARRAY, "java/lang/Object");
            int slot = 1;
            for (int i = 0; i < arguments.length; i++) {
                code.visitInsn(Opcodes.DUP);
                code.visitLdcInsn(i);
                code.visitVarInsn(arguments[i].getOpcode(Opcodes.ILOAD), slot);
                box(code, arguments[i]);
                code.visitInsn(Opcodes.AASTORE);
                slot += arguments[i].getSize();
            }
            code.visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(EngineCalls.class), "record", "(Ljava/lang/String;[Ljava/lang/Object;)V", false);
            code.visitVarInsn(Opcodes.ALOAD, 0);
            slot = 1;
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

    /** Turns the primitive value on the stack into its wrapper object. */
    private static void box(MethodVisitor code, Type type) {
        String wrapper;
        switch (type.getSort()) {
            case Type.BOOLEAN: wrapper = "java/lang/Boolean"; break;
            case Type.CHAR: wrapper = "java/lang/Character"; break;
            case Type.BYTE: wrapper = "java/lang/Byte"; break;
            case Type.SHORT: wrapper = "java/lang/Short"; break;
            case Type.INT: wrapper = "java/lang/Integer"; break;
            case Type.FLOAT: wrapper = "java/lang/Float"; break;
            case Type.LONG: wrapper = "java/lang/Long"; break;
            case Type.DOUBLE: wrapper = "java/lang/Double"; break;
            default: return;
        }
        code.visitMethodInsn(Opcodes.INVOKESTATIC, wrapper, "valueOf", "(" + type.getDescriptor() + ")L" + wrapper + ";", false);
    }
}
