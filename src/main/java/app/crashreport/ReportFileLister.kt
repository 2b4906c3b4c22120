/*
 * Returns the files in the app's private "ACRA-approved" directory, sorted with
 * SortComparator(12).
 */
package app.crashreport

import android.content.Context
import app.sorting.SortComparator
import java.io.File

class ReportFileLister(val context: Context) {

    fun listReportFiles(): Array<File> {
        val dir = context.getDir("ACRA-approved", Context.MODE_PRIVATE)
        val files = dir.listFiles()
        // listFiles() gives null if the directory can't be read, so an empty array is returned
        // instead.
        if (files != null) {
            return files
                    .sortedWith(SortComparator(12))
                    .toTypedArray()
        }
        return emptyArray()
    }
}
