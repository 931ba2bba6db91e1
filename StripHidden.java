import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassVisitor;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.MethodVisitor;
import jdk.internal.org.objectweb.asm.Opcodes;

/**
 * StripHidden JAR OUTDIR CLASS METHOD...: writes CLASS (from JAR) into OUTDIR without the methods
 * named METHOD. Used for javac only: android-all holds hidden framework methods that the SDK's
 * android.jar lacks, and the app declares some of them itself with other return types.
 */
public class StripHidden {
    public static void main(String[] args) throws Exception {
        try (ZipFile jar = new ZipFile(args[0])) {
            for (int i = 2; i < args.length; i += 2) {
                String method = args[i + 1];
                ClassReader reader = new ClassReader(jar.getInputStream(jar.getEntry(args[i] + ".class")));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                        return name.equals(method) ? null : super.visitMethod(access, name, desc, signature, exceptions);
                    }
                }, 0);
                Path out = Paths.get(args[1], args[i] + ".class");
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }
}
