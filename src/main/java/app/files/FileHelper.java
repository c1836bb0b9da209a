/*
 * Static file helpers and a view-sensitivity check, grouped in a singleton that also serves as an
 * ExoPlayer SampleStream. createFile and createFolder both choose a free name with uniqueFileName,
 * which calls itself with a new "(n)" suffix until no sibling has that name. createFile tries
 * java.io.File first and, on external SD cards, falls back to the storage document API.
 * isSensitiveField classifies a TextView as password, card number, person name, postal address,
 * phone or email, and any throwable during a check makes that check count as false. The
 * SampleStream methods describe a stream that is always ready and already at its end.
 */
package app.files;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.filemanager.explorer.analysis.exceptions.SAFException;
import com.dorratix.filemanager.utils.file.FileUtils;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.source.SampleStream;

import kotlin.jvm.internal.Intrinsics;
import app.util.filetype.FileMetadata;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

import fileaccess.FileAccessor;

import safety.ExceptionGuard;

public final class FileHelper implements SampleStream {
    /**
     * Shared instance; isSensitiveField runs its ExceptionGuard checks and its card-number test
     * through it.
     */
    public static final FileHelper INSTANCE = new FileHelper();

    /**
     * The last occurrence of this separator splits a name into base and extension in
     * uniqueFileName.
     */
    static final String FILE_NAME_EXT_SEPARATOR_STR = ".";

    public FileHelper() {
    }

    public static String createFile(Context context, File currentFolder, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentFolder, "currentFolder");
        Intrinsics.checkNotNullParameter(name, "name");
        // Because the name is made unique first, an existing sibling with the requested name does
        // not block creation.
        String fileName = uniqueFileName(name, currentFolder);
        File newFile = new File(currentFolder, fileName);
        try {
            // A false return or an IOException falls through to the writability and SD-card checks
            // below.
            if (newFile.createNewFile()) {
                return newFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unwritable folder ends in a SAFException carrying the folder path; sneakyThrow lets
        // it escape although the method declares no checked exception.
        if (!FileUtils.isFolderWritable(context, currentFolder)) {
            String absolutePath = currentFolder.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "currentFolder.absolutePath");
            throw sneakyThrow(new SAFException(absolutePath));
        }
        // Fall back to the document API on external SD cards
        if (FileUtils.isOnExtSdCard(context, newFile)) {
            File parentFile = newFile.getParentFile();
            Intrinsics.checkNotNullExpressionValue(parentFile, "newFile.getParentFile()");
            FileAccessor documentFile = FileUtils.getDocumentFile(context, parentFile);
            try {
                // Creates the file through the parent folder's FileAccessor, using metadata
                // derived from the path; a null result or an exception leads to the null return
                // below.
                if (documentFile.create(FileMetadata.fromPath(newFile.getPath(), newFile.isDirectory()), newFile.getName()) != null) {
                    return newFile.getAbsolutePath();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // null means neither direct creation nor the document route produced the file.
        return null;
    }

    public static String createFolder(Context context, File currentFolder, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentFolder, "currentFolder");
        Intrinsics.checkNotNullParameter(name, "name");
        String fileName = uniqueFileName(name, currentFolder);
        File newFile = new File(currentFolder, fileName);
        if (FileUtils.isFolderWritable(context, currentFolder)) {
            if (newFile.exists()) {
                newFile.isDirectory();
            } else if (!newFile.mkdirs() && FileUtils.isOnExtSdCard(context, newFile)) {
                ((File) FileUtils.getDocumentFile(context, newFile).file).exists();
            }
        }
        // The chosen path is returned in every case, including an unwritable folder, an existing
        // entry or a failed mkdirs.
        String absolutePath = newFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "newFile.absolutePath");
        return absolutePath;
    }

    public static String uniqueFileName(String originName, File path) {
        String newName;
        boolean success;
        // listFiles returns null when path is not a readable directory; then no clash is found and
        // the name comes back unchanged.
        File[] files = path.listFiles();
        boolean exists = false;
        if (files != null) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                // The comparison is exact and case-sensitive against each existing entry's name.
                if (Intrinsics.areEqual(files[i].getName(), originName)) {
                    exists = true;
                    break;
                }
            }
        }
        if (exists) {
            File file = new File(path, originName);
            String fileName = file.getName();
            Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
            int indexOfExtSeparator = fileName.lastIndexOf(FILE_NAME_EXT_SEPARATOR_STR);
            String tempNewName = "";
            // extName is the text after the last '.', or empty when there is none; for "a.tar.gz"
            // it is "gz".
            String extName = indexOfExtSeparator < 0 ? tempNewName : fileName.substring(fileName.lastIndexOf(FILE_NAME_EXT_SEPARATOR_STR) + 1);
            Intrinsics.checkNotNullExpressionValue(extName, "this as java.lang.String).substring(startIndex)");
            CharSequence charSequence = extName;
            String fileName2 = FileUtils.getFileNameWithoutExtension(file);
            // The default candidate is getFileNameWithoutExtension(file) plus "(1)", then '.' and
            // extName only when extName is non-empty.
            newName = new StringBuilder().append(fileName2).append('(').append((int) 1).append(')').append(TextUtils.isEmpty(charSequence) ? tempNewName : FILE_NAME_EXT_SEPARATOR_STR + extName).toString();
            // Names like "name(2).ext" get their counter increased
            if (Pattern.compile(".*\\([0-9]*\\)\\..*").matcher(originName).find()) {
                // The pattern needs a '.' directly after ')', so a name without that shape keeps
                // the default candidate.
                int rightBraceIndex = originName.lastIndexOf(")");
                int leftBraceIndex = originName.lastIndexOf("(");
                // '(' must come after the first character and before the last ')'; otherwise
                // newName stays the default candidate.
                success = 1 <= leftBraceIndex && leftBraceIndex < rightBraceIndex;
                if (success) {
                    String countStr = originName.substring(leftBraceIndex + 1, rightBraceIndex);
                    Intrinsics.checkNotNullExpressionValue(countStr, "this as java.lang.String…ing(startIndex, endIndex)");
                    Integer it = StringsKt.toIntOrNull(countStr);
                    // Empty, non-numeric or out-of-range counters give null from toIntOrNull and
                    // count as 0, so "x().txt" falls back to the default candidate.
                    int count = it != null ? it.intValue() : 0;
                    if (count == 0) {
                        newName = new StringBuilder().append(FileUtils.getFileNameWithoutExtension(file)).append('(').append((int) 1).append(')').append(TextUtils.isEmpty(charSequence) ? tempNewName : FILE_NAME_EXT_SEPARATOR_STR + extName).toString();
                    } else {
                        StringBuilder append = new StringBuilder();
                        String tempNewName2 = originName.substring(0, leftBraceIndex);
                        Intrinsics.checkNotNullExpressionValue(tempNewName2, "this as java.lang.String…ing(startIndex, endIndex)");
                        int lastSeparatorIndex = originName.lastIndexOf(FILE_NAME_EXT_SEPARATOR_STR);
                        // Keeps the text between ')' and the last '.': for "a(2).tar.gz",
                        // rightBrace is 3 and the last '.' is at 8, so the middle is ".tar" and
                        // the result is "a(3).tar.gz".
                        String middlePart = lastSeparatorIndex > rightBraceIndex ? originName.substring(rightBraceIndex + 1, lastSeparatorIndex) : tempNewName;
                        // For "report(2).pdf": '(' is at 6, ')' at 8, count is 2, the prefix is
                        // "report", the middle is empty and extName is "pdf", giving
                        // "report(3).pdf".
                        newName = append.append(tempNewName2).append('(').append(count + 1).append(')').append(middlePart).append(TextUtils.isEmpty(charSequence) ? tempNewName : FILE_NAME_EXT_SEPARATOR_STR + extName).toString();
                    }
                }
            }
            // Repeats the check on the candidate until it is free, e.g. "report(1).pdf" taken,
            // then "report(2).pdf" tried; each clash adds one level of recursion.
            return uniqueFileName(newName, path);
        }
        return originName;
    }

    public static final boolean isSensitiveField(View view) {
        // When ExceptionGuard.isDisabled reports true for the class, the answer is false without
        // inspecting the view.
        if (ExceptionGuard.isDisabled(FileHelper.class)) {
            return false;
        }
        try {
            if (!(view instanceof TextView)) {
                return false;
            }
            FileHelper fileHelper = FileHelper.INSTANCE;
            TextView textView = (TextView) view;

            // Password input type or masked text
            boolean isPassword = false;
            if (!ExceptionGuard.isDisabled(fileHelper)) {
                try {
                    // The input type must equal 128 (TYPE_TEXT_VARIATION_PASSWORD) exactly; other
                    // masked fields match through the PasswordTransformationMethod test.
                    isPassword = textView.getInputType() == 128
                            || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                } catch (Throwable e) {
                    ExceptionGuard.handleException(fileHelper, e);
                    isPassword = false;
                }
            }
            // The card-number test runs only when the password test is false, and it reads the
            // view's current text.
            if (isPassword || fileHelper.isValidCardNumber(textView)) {
                return true;
            }

            // Person name input type
            boolean isPersonName = false;
            if (!ExceptionGuard.isDisabled(fileHelper)) {
                try {
                    // 96 is TYPE_TEXT_VARIATION_PERSON_NAME; the 0xFFF mask keeps only the class
                    // and variation bits, so 97 (text class plus person name) matches even with
                    // flags such as capitalization set.
                    isPersonName = textView.getInputType() == 96
                            || (textView.getInputType() & 0xFFF) == (1 | 96);
                } catch (Throwable e) {
                    ExceptionGuard.handleException(fileHelper, e);
                    isPersonName = false;
                }
            }
            if (isPersonName) {
                return true;
            }

            // Postal address input type
            boolean isPostalAddress = false;
            if (!ExceptionGuard.isDisabled(fileHelper)) {
                try {
                    // 112 is TYPE_TEXT_VARIATION_POSTAL_ADDRESS, matched bare or as 113 after the
                    // flag bits are masked off.
                    isPostalAddress = textView.getInputType() == 112
                            || (textView.getInputType() & 0xFFF) == (1 | 112);
                } catch (Throwable e) {
                    ExceptionGuard.handleException(fileHelper, e);
                    isPostalAddress = false;
                }
            }
            if (isPostalAddress) {
                return true;
            }

            // Phone input type
            boolean isPhone = false;
            if (!ExceptionGuard.isDisabled(fileHelper)) {
                try {
                    // 3 is TYPE_CLASS_PHONE and must equal the whole input type, so a phone field
                    // with variation or flag bits set does not match here.
                    isPhone = textView.getInputType() == 3;
                } catch (Throwable e) {
                    ExceptionGuard.handleException(fileHelper, e);
                    isPhone = false;
                }
            }
            if (isPhone) {
                return true;
            }

            // Email input type or text that looks like an email address
            boolean isEmail = false;
            if (!ExceptionGuard.isDisabled(fileHelper)) {
                try {
                    // 32 is TYPE_TEXT_VARIATION_EMAIL_ADDRESS, tested the same way as the name and
                    // address cases.
                    if (textView.getInputType() == 32 || (textView.getInputType() & 0xFFF) == (1 | 32)) {
                        isEmail = true;
                    } else {
                        // Fields without the email type are judged by their content: non-empty
                        // text that fully matches Patterns.EMAIL_ADDRESS counts as an email.
                        String text = ViewTextUtils.getText(textView);
                        if (text != null && text.length() != 0) {
                            isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                        } else {
                            isEmail = false;
                        }
                    }
                } catch (Throwable e) {
                    ExceptionGuard.handleException(fileHelper, e);
                    isEmail = false;
                }
            }
            // Reaching this line means every earlier check was false, so the email result is the
            // overall answer.
            return isEmail;
        } catch (Throwable e) {
            // A throwable outside the per-check try blocks is passed to ExceptionGuard under the
            // class, and the view is treated as not sensitive.
            ExceptionGuard.handleException(FileHelper.class, e);
            return false;
        }
    }

    public boolean isValidCardNumber(TextView view) {
        boolean z = false;
        if (ExceptionGuard.isDisabled(this)) {
            return false;
        }
        try {
            String text = ViewTextUtils.getText(view);
            // Whitespace is removed first, so "4111 1111 1111 1111" is treated as 16 characters.
            String digitsOnly = new Regex("\\s").replace(text, "");
            int length = digitsOnly.length();
            // Only lengths from 12 to 19 are checked; anything else, including empty text, returns
            // false.
            if (length >= 12 && length <= 19) {
                // Luhn checksum, starting from the last digit
                int sum = 0;
                int doubleDigit = 0;
                for (int index = length - 1; index >= 0; index--) {
                    char c = digitsOnly.charAt(index);
                    // Any character that is not a digit after whitespace removal rejects the text
                    // outright.
                    if (!Character.isDigit(c)) {
                        return false;
                    }
                    int digit = Character.digit((int) c, 10);
                    if (digit < 0) {
                        throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
                    }
                    // doubleDigit flips on each step, so every second digit from the right is
                    // doubled; a doubled value above 9 becomes its digit sum, e.g. 7*2=14 gives
                    // 14%10+1=5.
                    if (doubleDigit != 0) {
                        digit *= 2;
                        if (digit > 9) {
                            digit = digit % 10 + 1;
                        }
                    }
                    sum += digit;
                    doubleDigit ^= 1;
                }
                // For 4111111111111111 the eight undoubled 1s give 8, and the doubled digits give
                // 7*2 plus 4*2, which is 22, for a total of 30; 30 % 10 is 0, so the number is
                // valid.
                if (sum % 10 == 0) {
                    z = true;
                }
            }
            return z;
        } catch (Throwable throwable) {
            ExceptionGuard.handleException(this, throwable);
            return false;
        }
    }

    /**
     * Accepts a name, extras and a ResultReceiver but stores none of them, so the object it builds
     * carries no state.
     */
    public FileHelper(String name, Bundle extras, ResultReceiver receiver) {
    }

    @Override
    public void maybeThrowError() {
    }

    // Always reports the end of the stream
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // Flag 4 is C.BUFFER_FLAG_END_OF_STREAM and -4 is C.RESULT_BUFFER_READ, so every read
        // returns an empty buffer marked as the end of the stream.
        buffer.setFlags(4);
        return -4;
    }

    @Override
    public int skipData(long positionUs) {
        // The stream holds no samples, so nothing is ever skipped.
        return 0;
    }

    @Override
    public boolean isReady() {
        // Reporting ready lets the player read at once, and that read gets the end-of-stream
        // buffer.
        return true;
    }

    // Throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original checked exception propagates; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
