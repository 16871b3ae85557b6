package com.garmin.android.apps.dive.ui.profile.devices

import android.view.View
import classpath.ClassPathScanner
import com.skydoves.balloon.internals.a
import classpath.JarUtils
import predicates.ZipEntryFilter
import shared.FilePaths
import java.io.File
import java.net.URI
import java.util.Collections

/**
 * Kind 7 and the else branch of Callbacks, moved here unchanged: kind 7 is the balloon library's own
 * view lambda (com.skydoves.balloon.internals.a is that library's R8-renamed internal member), and
 * the else branch is a class-path scanning library's own lookup of the class loader's roots
 * (ClassPathScanner, JarUtils, FilePaths and ZipEntryFilter are that library's classes, in no file
 * of the tree). No file builds a Callbacks of a kind other than 20 and 23, so no file reaches these
 * branches. This file stays out of the build.
 */
class CallbacksLibraryCopies(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            7 -> {
                val source = target as View
                source.a()
            }
            else -> {
                // Class path roots of the class loader: jar files found through their
                // manifests, followed by plain "file:" directories.
                val source = target as ClassPathScanner
                // Passing an empty name to getResources yields the class path roots that are
                // directories. Only "file:" URLs are kept; jar and other schemes are dropped.
                val directoryRoots = Collections.list(source.classLoader.getResources(""))
                    .mapNotNull { url ->
                        if (url.protocol == "file") {
                            source.resolver to FilePaths.fromFile(File(url.toURI()))
                        } else {
                            null
                        }
                    }
                // Each jar on the class path is found through its manifest, so a jar without
                // META-INF/MANIFEST.MF is never listed.
                val jarRoots = Collections.list(source.classLoader.getResources("META-INF/MANIFEST.MF"))
                    .mapNotNull { url ->
                        val location = url.toString()
                        // Only jars on the local file system are opened. Nested or remote jar URLs
                        // are skipped.
                        if (!location.startsWith("jar:file:")) return@mapNotNull null
                        val separator = location.indexOf("!")
                        // A jar URL without the "!" entry separator has no jar path to cut out, so
                        // it is skipped.
                        if (separator == -1) return@mapNotNull null
                        // Drops the 4-character "jar:" prefix and everything from "!" on. For
                        // example, "jar:file:/lib/a.jar!/META-INF/MANIFEST.MF" becomes
                        // "file:/lib/a.jar".
                        val jarPath = FilePaths.fromFile(File(URI.create(location.substring(4, separator))))
                        JarUtils.openJar(jarPath, source.resolver, ZipEntryFilter(6)) to ClassPathScanner.ROOT
                    }
                // Jar roots come first, then directory roots. Duplicate manifests from the same
                // jar are not merged.
                jarRoots + directoryRoots
            }
        }
    }
}
