package com.fenralia.haofang.update;

import android.content.pm.Signature;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads the signing certificates of a downloaded APK (its META-INF signature) and compares them
 * with the installed app's.
 */
public class PackageVerifyer {

    /**
     * The certificates that sign the archive's AndroidManifest.xml, or null when the archive
     * cannot be read or is not signed. With checkAllEntries every other entry must be signed by the
     * same certificates too, else null.
     */
    public static Signature[] getApkSignatures(String apkPath, boolean checkAllEntries) {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apkPath);
            Certificate[] certs = loadCertificates(jarFile, jarFile.getJarEntry("AndroidManifest.xml"));
            if (certs == null || certs.length == 0) {
                return null;
            }
            if (checkAllEntries) {
                Enumeration<JarEntry> entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    Certificate[] entryCerts = loadCertificates(jarFile, entry);
                    if (entryCerts == null || !Arrays.equals(certs, entryCerts)) {
                        return null;
                    }
                }
            }
            Signature[] signatures = new Signature[certs.length];
            for (int i = 0; i < certs.length; i++) {
                signatures[i] = new Signature(certs[i].getEncoded());
            }
            return signatures;
        } catch (IOException | CertificateEncodingException | RuntimeException e) {
            return null;
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The entry's certificates are known only once the entry has been read to its end.
     */
    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry entry) throws IOException {
        if (entry == null) {
            return null;
        }
        byte[] buffer = new byte[8192];
        InputStream in = jarFile.getInputStream(entry);
        try {
            while (in.read(buffer) != -1) {
                // read to the end so the signature is checked
            }
        } finally {
            in.close();
        }
        return entry.getCertificates();
    }

    /**
     * True when both sets hold the same signatures, in any order. Null on either side is never the
     * same.
     */
    public static boolean isSignatureSame(Signature[] current, Signature[] other) {
        if (current == null || other == null) {
            return false;
        }
        return new HashSet<>(Arrays.asList(current)).equals(new HashSet<>(Arrays.asList(other)));
    }
}
