/*
 * Copies, deletes, measures and unpacks files on device storage. When plain java.io access fails,
 * it falls back to a FileAccessor wrapper or to media-store requests. Copying walks directories
 * recursively and streams each file in 1024-byte chunks, reporting progress and checking
 * MediaStoreUtils' cancel state after every chunk, then hands the copied path to the media
 * scanner. Deletion escalates from File.delete through recursive child removal and FileAccessor to
 * a media-store insert-then-delete, and rescans the path after success. Extraction sends every
 * entry name through resolveEntryFile, so written files stay under the output folder.
 */
package com.dorratix.filemanager.utils.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;




import fileaccess.FileAccessor;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.compress.compressors.CompressorInputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.compress.utils.IOUtils;



import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.filetype.ScanCompletedListener;



public abstract class FileUtils {
   /**
    * Mirrors sourceLocation under targetLocation, one recursive call per child. Any Throwable,
    * checked or not, leaves through sneakyThrow with its own type, so a cancel reaches the caller
    * as InterruptedIOException.
    */
   public static void copyDirectoryOneLocationToAnotherLocation(final Context context, File sourceLocation, File targetLocation, final Function2<? super Integer, ? super File, Unit> onCopyProgress, final Function2<? super File, ? super File, Unit> onDirectoryCopied) {
      try {
         if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
               if (targetLocation.exists()) {
                  targetLocation.isDirectory();
               } else if (!targetLocation.mkdirs() && isOnExtSdCard(context, targetLocation)) {
                  FileAccessor doc = getDocumentFile(context, targetLocation);
                  ((File)doc.file).exists();
               }

               // Runs only when the target directory did not exist yet, and passes the source
               // directory as both arguments.
               onDirectoryCopied.invoke(sourceLocation, sourceLocation);
            }

            String[] children = sourceLocation.list();
            if (children != null && children.length != 0) {
               int count = sourceLocation.listFiles().length;

               // Each child pairs the same name under source and target, so the nested structure
               // is rebuilt below targetLocation.
               for(int i = 0; i < count; ++i) {
                  File childSource = new File(sourceLocation, children[i]);
                  File childTarget = new File(targetLocation, children[i]);
                  copyDirectoryOneLocationToAnotherLocation(context, childSource, childTarget, onCopyProgress, onDirectoryCopied);
               }

            } else {
               // Reached for a directory with no entries, or one whose list() returns null. Its
               // source path is scanned, and the scan result reaches a CopyDirectorySelfCallback
               // built from onDirectoryCopied and the source.
               String[] paths = new String[1];
               String path = sourceLocation.getPath();
               paths[0] = path;
               CopyDirectorySelfCallback onScanned = new CopyDirectorySelfCallback(onDirectoryCopied, sourceLocation);
               MediaScannerConnection.scanFile(context, paths, (String[])null, new ScanCompletedListener(onScanned));
            }
         } else {
            InputStream inStream = new FileInputStream(sourceLocation);
            OutputStream outputStream = null;
            try {
            // A target that exists but is not a regular file, such as a folder, receives the file
            // under the source's name: copying a.txt onto an existing folder /x writes /x/a.txt.
            if (targetLocation.exists() && !targetLocation.isFile()) {
               targetLocation = new File(targetLocation, sourceLocation.getName());
            }

            // canWriteToFile probes direct access. Otherwise the stream is opened through the
            // content resolver with a file Uri taken from the FileAccessor.
            if (canWriteToFile(targetLocation)) {
               outputStream = new FileOutputStream(targetLocation);
            } else {
               FileAccessor targetParent = getDocumentFile(context, targetLocation);
               outputStream = context.getContentResolver().openOutputStream(Uri.fromFile((File)targetParent.file));
            }

            byte[] buffer = new byte[1024];

            int bytesRead;
            // The loop stops when read returns -1 at end of stream, or 0.
            while((bytesRead = inStream.read(buffer)) > 0) {
               if (outputStream != null) {
                  outputStream.write(buffer, 0, bytesRead);
               }

               // Cancellation is checked after every chunk. The partial target is removed with
               // deleteFile before the exception is thrown.
               if (MediaStoreUtils.INSTANCE.getCancelState() == 1) {
                  inStream.close();
                  if (outputStream != null) {
                     outputStream.close();
                  }

                  deleteFile(context, targetLocation);
                  // The caller stops at this error, so a moved source stays where it was.
                  throw new InterruptedIOException("cancelled");
               }

               // Reports the size of this chunk, not a running total: a 2500-byte file gives 1024,
               // 1024, then 452.
               onCopyProgress.invoke(bytesRead, sourceLocation);
            }

            } finally {
            inStream.close();
            if (outputStream != null) {
               outputStream.close();
            }
            }

            String[] paths = new String[1];
            String path = targetLocation.getPath();
            paths[0] = path;
            // Runs after both streams are closed, so the scan sees the finished file; the callback
            // holds onDirectoryCopied, the source and the target.
            CopyDirectoryCallback onScanned = new CopyDirectoryCallback(onDirectoryCopied, sourceLocation, targetLocation);
            MediaScannerConnection.scanFile(context, paths, (String[])null, new ScanCompletedListener(onScanned));
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Counts every existing file as 1 and every directory as 1 plus its contents. A folder holding
    * two files and one empty subfolder gives 4. Missing paths give 0, and an unreadable directory,
    * where listFiles returns null, counts as 1.
    */
   public static int countFilesAndDirectories(File file) {
      if (!file.exists()) {
         return 0;
      } else {
         int count;
         if (file.isFile()) {
            count = 1;
         } else {
            if (!file.isDirectory()) {
               count = 0;
               return count;
            }

            count = 1;
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
               int i = 0;

               for(int length = subFiles.length; i < length; ++i) {
                  File subFile = subFiles[i];
                  count += countFilesAndDirectories(subFile);
               }
            }
         }

         return count;
      }
   }

   /**
    * Tries deleteRecursively first, and File.delete after it. If either reports success, the path
    * is rescanned and true is returned.
    */
   public static boolean deleteFile(Context context, File file) {
      boolean deleteChildren = deleteRecursively(context, file);
      if (!file.delete() && !deleteChildren) {
         // On a removable volume the FileAccessor route is tried. The value returned is that of
         // the last delete call.
         if (isOnExtSdCard(context, file)) {
            boolean deleted = false;
            FileAccessor doc = getDocumentFile(context, file);
            FileAccessor.prepareForDeletion((File)doc.file);
            if (((File)doc.file).delete()) {
               deleted = true;
            }

            if (deleted) {
               removeFromMediaStore(context, file);
            }

            FileAccessor.prepareForDeletion((File)doc.file);
            return ((File)doc.file).delete();
         } else {
            // Off the removable volume, the result simply reports whether the path is gone.
            if (!file.exists()) {
               removeFromMediaStore(context, file);
            }

            return !file.exists();
         }
      } else {
         removeFromMediaStore(context, file);
         return true;
      }
   }

   /**
    * onProgress receives an int percentage, onComplete the list of extracted file paths, and
    * onError nothing. The zip branch is chosen only when the text after the last dot is exactly
    * "zip", which is case-sensitive.
    */
   public static void extractCompressedFile(File file, File outputDir, Context context, Function1 onProgress, Function1 onComplete, Function0 onError) {
      if ("zip".equals(FilesKt.getExtension(file))) {
         // On a zip failure the wrapper calls onError, and execution still falls through to
         // onComplete with the paths extracted so far.
         ExtractListFileCallback onFailure = new ExtractListFileCallback(onError);
         ArrayList extractedPaths = new ArrayList();
         long progress = 0L;

         // The labeled block lets a cancel skip every remaining entry and go straight to
         // onComplete with an empty list; finally still closes both streams.
         extraction: {
            ZipInputStream zipInputStream = null;
            FileOutputStream out = null;
            try {
               byte[] data = new byte[1024];
               zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
               ZipEntry entry = zipInputStream.getNextEntry();

               while(entry != null) {
                  // An entry such as "../x" makes resolveEntryFile throw IOException, which ends
                  // the whole extraction in the catch.
                  File outputFile = resolveEntryFile(outputDir, entry.getName());
                  if (!entry.isDirectory()) {
                     File parentDir = outputFile.getParentFile();
                     if (parentDir != null) {
                        parentDir.mkdirs();
                     }

                     out = new FileOutputStream(outputFile);

                     while(true) {
                        int read = zipInputStream.read(data);
                        if (read <= 0) {
                           out.close();
                           break;
                        }

                        if (MediaStoreUtils.INSTANCE.getCancelState() == 1) {
                           extractedPaths = new ArrayList();
                           break extraction;
                        }

                        out.write(data, 0, read);
                        progress += (long)read;
                        // Divides bytes written so far by the archive's on-disk length: 512 bytes
                        // written from a 2048-byte zip reports 25.
                        onProgress.invoke((int)(100 * progress / file.length()));
                     }
                  } else {
                     outputFile.mkdirs();
                  }

                  // The next entry is fetched before recording, but outputFile still names the
                  // current one; directories are never added to the list.
                  entry = zipInputStream.getNextEntry();
                  if (!outputFile.isDirectory()) {
                     String path = outputFile.getPath();
                     extractedPaths.add(path);
                  }
               }

               // closeEntry and close here cover the normal path; finally closes both streams
               // again quietly for the failure path.
               zipInputStream.closeEntry();
               zipInputStream.close();
            } catch (Exception e) {
               onFailure.invoke();
               e.printStackTrace();
            } finally {
               IOUtils.closeQuietly(out);
               IOUtils.closeQuietly(zipInputStream);
            }
         }

         onComplete.invoke(extractedPaths);
      } else {
         // Handles compressed archives such as tar.gz: a compression signature is detected first,
         // then the archive format inside.
         ArrayList compressedFileListOutput = new ArrayList();
         float compressedProgress = 0.0F;

         BufferedInputStream inStream = null;
         InputStream decompressedStream = null;
         ArchiveInputStream archiveInputStream = null;
         FileOutputStream outStream = null;
         try {
            CompressorStreamFactory factory = new CompressorStreamFactory();
            // detect needs mark and reset support, which the BufferedInputStream provides.
            inStream = new BufferedInputStream(new FileInputStream(file));
            String compressorName = null;
            try {
               compressorName = CompressorStreamFactory.detect(inStream);
            } catch (CompressorException e) {
               // No compression signature: the archive is read from the file as it is.
            }
            decompressedStream = compressorName != null ? factory.createCompressorInputStream(compressorName, inStream) : inStream;
            // ArchiveStreamFactory guesses the format from the leading bytes and also needs mark
            // support, hence the second buffer.
            archiveInputStream = (new ArchiveStreamFactory()).createArchiveInputStream(new BufferedInputStream(decompressedStream));

            for(ArchiveEntry nextFileEntry = archiveInputStream.getNextEntry(); nextFileEntry != null; nextFileEntry = archiveInputStream.getNextEntry()) {
               File destFolder = resolveEntryFile(outputDir, nextFileEntry.getName());
               if (nextFileEntry.isDirectory()) {
                  destFolder.mkdirs();
               } else {
                  File parentDir = destFolder.getParentFile();
                  parentDir.mkdirs();
                  outStream = new FileOutputStream(destFolder);
                  // Copies the whole entry with an 8192-byte buffer, so cancellation is seen only
                  // between entries.
                  long size = IOUtils.copy(archiveInputStream, outStream, 8192);
                  if (MediaStoreUtils.INSTANCE.getCancelState() == 1) {
                     // On cancel onComplete gets an empty list, and files already written stay on
                     // disk.
                     onComplete.invoke(new ArrayList());
                     // A cancel ends the extraction here, as in the zip branch
                     outStream.close();
                     archiveInputStream.close();
                     return;
                  }

                  compressedProgress += (float)size;
                  // Uses float arithmetic: 4096 bytes written from an 8192-byte archive reports
                  // 50.
                  onProgress.invoke((int)(100 * compressedProgress / file.length()));
                  outStream.close();
               }

               if (!destFolder.isDirectory()) {
                  String destPath = destFolder.getPath();
                  compressedFileListOutput.add(destPath);
               }
            }

            archiveInputStream.close();
            onComplete.invoke(compressedFileListOutput);
         } catch (Exception e) {
            onError.invoke();
         } finally {
            IOUtils.closeQuietly(outStream);
            IOUtils.closeQuietly(archiveInputStream);
            IOUtils.closeQuietly(decompressedStream);
            IOUtils.closeQuietly(inStream);
         }
      }

   }

   /**
    * Cuts at the last dot only when it is not the first character: "a.tar.gz" becomes "a.tar",
    * while ".nomedia" and "README" stay unchanged.
    */
   public static String getFileNameWithoutExtension(File file) {
      String fileName = file.getName();
      int startIndex = fileName.lastIndexOf(".");
      if (startIndex > 0) {
         fileName = fileName.substring(0, startIndex);
      }

      return fileName;
   }

   /**
    * Sums only the files whose getPath() string appears in listPathInBin, recursing through all
    * subfolders. Matching is by exact string, so the list must use the same path form. A
    * non-directory argument returns its own length without consulting the list.
    */
   public static long getSizeOfListedFiles(File selectedDir, List listPathInBin) {
      long totalSize;
      if (selectedDir.isDirectory()) {
         long size = 0L;
         File[] subFiles = selectedDir.listFiles();
         if (subFiles != null) {
            int i = 0;

            for(int length = subFiles.length; i < length; ++i) {
               File subFile = subFiles[i];
               if (subFile.isDirectory()) {
                  size += getSizeOfListedFiles(subFile, listPathInBin);
               } else if (listPathInBin.contains(subFile.getPath())) {
                  size += subFile.length();
               }
            }
         }

         totalSize = size;
      } else {
         totalSize = selectedDir.length();
      }

      return totalSize;
   }

   /**
    * Total byte size of the tree; unreadable subfolders add 0 and a plain file returns its length.
    */
   public static long getFolderSize(File directory) {
      long size;
      if (directory.isDirectory()) {
         long length = 0L;
         File[] files = directory.listFiles();
         if (files != null) {
            int i = 0;

            for(int count = files.length; i < count; ++i) {
               File file = files[i];
               length += file.isDirectory() ? getFolderSize(file) : file.length();
            }
         }

         size = length;
      } else {
         size = directory.length();
      }

      return size;
   }

   /**
    * Derives each secondary volume root from the app's external files folders and checks whether
    * the file's canonical path starts with one of them.
    */
   public static boolean isOnExtSdCard(Context context, File file) {
      ArrayList extSdPaths = new ArrayList();
      File[] files = context.getExternalFilesDirs("external");
      boolean onExtSdCard = false;

      String path;
      for(int i = 0; i < files.length; ++i) {
         File extFile = files[i];
         // The primary volume is excluded by comparing against getExternalFilesDir.
         if (extFile != null && !extFile.equals(context.getExternalFilesDir("external"))) {
            String path1 = extFile.getAbsolutePath();
            int index = path1.lastIndexOf("/Android/data");
            if (index < 0) {
               StringBuilder message = new StringBuilder();
               message.append("Unexpected external file dir: ");
               message.append(extFile.getAbsolutePath());
               Log.w("getExtSdCardPaths", message.toString());
            } else {
               String path2 = extFile.getAbsolutePath();
               // Cuts at "/Android/data": "/storage/1234-5678/Android/data/pkg/files/external"
               // yields "/storage/1234-5678".
               path = path2.substring(0, index);

               try {
                  String canonicalPath = new File(path).getCanonicalPath();
                  path = canonicalPath;
               } catch (IOException e) {
                  // keep the non-canonical path
               }

               extSdPaths.add(path);
            }
         }
      }

      // With no secondary volume found, a fixed default root is tried instead.
      if (extSdPaths.isEmpty()) {
         extSdPaths.add("/storage/sdcard1");
      }

      String[] sdPaths = (String[])extSdPaths.toArray(new String[0]);
      path = null;

      try {
         for(int i = 0; i < sdPaths.length; ++i) {
            // Case-sensitive prefix test. An IOException from getCanonicalPath leaves path null,
            // so the method returns false.
            String canonicalPath = file.getCanonicalPath();
            if (StringsKt.startsWith(canonicalPath, sdPaths[i], false)) {
               path = sdPaths[i];
               break;
            }
         }
      } catch (IOException e) {
      }

      if (path != null) {
         onExtSdCard = true;
      }

      return onExtSdCard;
   }

   /**
    * Append mode creates a missing file without truncating an existing one. The probe file is
    * deleted afterwards if it did not exist before, and the result comes from File.canWrite.
    */
   public static boolean canWriteToFile(File file) {
      boolean exists = file.exists();
      FileOutputStream stream;

      try {
         stream = new FileOutputStream(file, true);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         return false;
      }

      try {
         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      boolean canWrite = file.canWrite();
      if (!exists) {
         file.delete();
      }

      return canWrite;
   }

   /**
    * Paths off removable volumes are reported writable without testing. On a volume, a missing
    * folder or a non-folder gives false.
    */
   public static boolean isFolderWritable(Context context, File folder) {
      if (!isOnExtSdCard(context, folder)) {
         return true;
      } else if (folder.exists() && folder.isDirectory()) {
         int i = 0;

         File file;
         // Picks the first unused probe name, trying text.txt1, then text.txt2, and so on.
         do {
            ++i;
            file = new File(folder, "text.txt" + i);
         } while(file.exists());

         if (canWriteToFile(file)) {
            return true;
         } else {
            // When the direct probe fails, writability comes from the FileAccessor file, and the
            // probe name is removed afterwards.
            FileAccessor doc = getDocumentFile(context, file);
            boolean canWrite = ((File)doc.file).canWrite();
            deleteFile(context, file);
            return canWrite;
         }
      } else {
         return false;
      }
   }

   /**
    * Deletes children first and ignores their results, then escalates through several delete
    * routes. It returns whether the path is gone at the end.
    */
   public static boolean deleteRecursively(Context context, File file) {
      File[] children = file.listFiles();
      if (children != null && children.length > 0) {
         for(File child : children) {
            deleteRecursively(context, child);
         }
      }

      if (file.delete()) {
         return true;
      }

      try {
         if (file.isDirectory()) {
            // Commons IO empties a directory that a plain delete refused, and the delete is
            // retried afterwards.
            org.apache.commons.io.FileUtils.cleanDirectory(file);
         }
      } catch (Exception e) {
      }

      boolean deleted;
      try {
         deleted = file.delete();
      } catch (Exception e) {
         deleted = false;
      }

      if (deleted) {
         return true;
      }

      FileAccessor doc = getDocumentFile(context, file);
      FileAccessor.prepareForDeletion((File)doc.file);
      if (((File)doc.file).delete()) {
         return true;
      }

      // register the path with the media store, then delete it through the media store
      try {
         ContentResolver resolver = context.getContentResolver();
         ContentValues values = new ContentValues();
         // "_data" is the media-store column holding the absolute file path.
         values.put("_data", file.getAbsolutePath());
         resolver.insert(MediaStore.Files.getContentUri("external"), values);
         resolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()});
      } catch (Exception e) {
      }

      return !file.exists();
   }

   /**
    * Builds the wrapper with a null first argument; context is not used.
    */
   public static FileAccessor getDocumentFile(Context context, File file) {
      return new FileAccessor(null, file);
   }

   // drops a deleted path from the media store by scanning it again
   private static void removeFromMediaStore(Context context, File file) {
      // Passing null MIME types and a null callback leaves the type to the scanner and ignores the
      // result.
      MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
   }

   // resolves an archive entry name against the output folder, keeping it inside that folder
   private static File resolveEntryFile(File outputDir, String entryName) throws IOException {
      File target = new File(outputDir, entryName);
      String basePath = outputDir.getCanonicalPath();
      String targetPath = target.getCanonicalPath();
      // The trailing separator stops "/out" from accepting "/outside/x". Only the folder itself or
      // paths below it pass.
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
         throw new IOException("Archive entry is outside of the target dir: " + entryName);
      }

      return target;
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, so checked exceptions need no throws
      // clause. The method never returns normally, and its return type only lets callers write
      // throw sneakyThrow(t).
      throw (T)thrown;
   }

   /**
    * Root paths of the removable volumes (SD cards): the app's external files folder on each
    * non-primary volume, cut at "/Android/".
    */
   public static List<String> getExternalSdCardPaths(Context context) {
      List<String> paths = new ArrayList<>();
      File[] dirs = context.getExternalFilesDirs(null);
      // Starts at 1 to skip the primary volume at index 0, and skips null entries such as
      // unmounted volumes.
      for (int i = 1; i < dirs.length; ++i) {
         if (dirs[i] != null) {
            String path = dirs[i].getAbsolutePath();
            int index = path.indexOf("/Android/");
            // A path without "/Android/" after its first character is kept whole.
            paths.add(index > 0 ? path.substring(0, index) : path);
         }
      }
      return paths;
   }
}
