/*
 * Frees disk space on the device by deleting files under fixed system paths and logging through
 * the supplied DebugModule. cleanUp is the entry point. It samples free space from file_system,
 * empties the opkg temporary directory, and removes kernel images in /boot and module trees in
 * /lib/modules whose names lack the running kernel version. It then deletes zero-length files in
 * the opkg alternatives directory, samples free space again and logs the difference. Every removal
 * goes through the recursive delete helper, which honours testMode, while compareFiles is a
 * separate length-then-CRC32 equality check of two files.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.DiskCleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.zip.CRC32;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.file_system;

public class GVPDiskCleaner {
    /**
     * When true, delete still walks and logs directories but removes no files.
     */
    private boolean testMode = false;
    private DebugModule debugModule;

    public GVPDiskCleaner(DebugModule dbg) {
        debugModule = dbg;
    }

    public void cleanUp() throws IOException {
        // The logged figure is end minus start free space, in whatever units getFreeSpace reports,
        // so it comes out positive when space was recovered.
        int startFreeSpace = file_system.getInstance().getFreeSpace();

        // Only files are removed; the tmp directory and any subdirectories are left in place,
        // emptied.
        clearDir("/var/lib/opkg/tmp/");

        checkKernel();
        cleanModules();
        // Empty files in /usr/lib/opkg/alternatives are treated as corrupt and removed.
        checkUpdateAlternative();

        int endFreeSpace = file_system.getInstance().getFreeSpace();
        debugModule.notice("Disk cleanup complete, reduced by " + (endFreeSpace - startFreeSpace) + "\n");
    }

    private void checkUpdateAlternative() {
        File updateAltDir = new File("/usr/lib/opkg/alternatives");

        String[] entries = updateAltDir.list();
        for (String s : entries) {
            File currentFile = new File(updateAltDir.getPath(), s);
            // Only regular files of length zero are removed; subdirectories and non-empty files
            // are kept.
            if ((currentFile.isFile()) && (currentFile.length() == 0)) {
                debugModule.info("Deleting corrupt UpdateAlternative File " + currentFile.getName() + "\n");
                delete(currentFile);
            }
        }
    }

    private void cleanModules() {
        // The kernel version string reported by the JVM is the keep-marker: a module directory
        // survives only if its name contains it.
        String strKernelVer = System.getProperty("os.version");

        File moduleDir = new File("/lib/modules");
        String[] entries = moduleDir.list();
        for (String s : entries) {
            File currentDir = new File(moduleDir.getPath(), s);

            if (currentDir.isDirectory()) {
                debugModule.info("Checking Modules directory " + currentDir.getName() + "\n");
                // Example: with os.version "3.2.0", a directory named "3.1.5" has its files
                // deleted and "3.2.0" is kept; matching is by substring, so "3.2.0-old" would be
                // kept too.
                if (!currentDir.getName().contains(strKernelVer)) {
                    debugModule.info("Deleting old Kernel File " + currentDir.getName() + "\n");
                    delete(currentDir);
                }
            }
        }
    }

    /**
     * Only entries with the "uImage-" prefix are offered to checkKernel, so other files in /boot
     * are never considered for deletion.
     */
    public static class KernelImageNameFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            return (name.startsWith("uImage-"));
        }
    }

    /**
     * Reads the whole file in 1024-byte blocks and feeds only bytesRead bytes of each block to the
     * checksum, so a short final block is not padded with stale bytes from the previous read.
     */
    private long calcCRC(File srcFile) throws IOException {
        FileInputStream inStream = new FileInputStream(srcFile);
        CRC32 crc32 = new CRC32();
        byte[] data = new byte[1024];
        int bytesRead;
        while ((bytesRead = inStream.read(data)) != -1) {
            crc32.update(data, 0, bytesRead);
        }
        inStream.close();
        return crc32.getValue();
    }


    /**
     * Returns true only when both paths are regular files of equal length with equal CRC32 values;
     * the cheap checks run first, so the CRC, which reads both files in full, is computed only for
     * same-length files.
     */
    public boolean compareFiles(File fileOne, File fileTwo) throws IOException {
        boolean blnReturnVal = false;

        if (!fileOne.isFile()) {
            blnReturnVal = false;
        } else if (!fileTwo.isFile()) {
            blnReturnVal = false;
        } else if (fileOne.length() != fileTwo.length()) {
            blnReturnVal = false;
        } else if (calcCRC(fileOne) != calcCRC(fileTwo)) {
            blnReturnVal = false;
        } else blnReturnVal = true;
        return blnReturnVal;
    }

    private void checkKernel() throws IOException {
        String strKernelVer = System.getProperty("os.version");
        File bootDir = new File("/boot");
        String[] entries = bootDir.list(new KernelImageNameFilter());
        for (String s : entries) {
            File currentFile = new File(bootDir.getPath(), s);
            debugModule.info("Checking File " + currentFile.getName());
            // Example: with os.version "3.2.0", "uImage-3.2.0" stays and "uImage-3.1.5" is
            // deleted.
            if ((currentFile.getName().contains(strKernelVer)) == false) {
                debugModule.info("Deleting old Kernel File " + currentFile.getName() + "\n");
                delete(currentFile);
            }
        }
    }

    /**
     * Recurses depth-first; directories are only walked, never removed themselves, and files are
     * removed only when testMode is false.
     */
    private void delete(File dirLoc) {
        if (dirLoc.isDirectory()) {
            debugModule.info("Deleting Directory " + dirLoc.getPath() + "\n");
            String[] entries = dirLoc.list();
            for (String s : entries) {
                File currentFile = new File(dirLoc.getPath(), s);
                delete(currentFile);
            }
        } else if (dirLoc.isFile() && (!testMode)) {
            dirLoc.delete();
        }
    }

    private void clearDir(String dirLoc) {
        File fileLock = new File(dirLoc);
        delete(fileLock);
    }
}
