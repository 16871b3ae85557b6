/*
 * Developer screen that lists offline dives and lets the user pick a file from storage to add,
 * either without or with parsing. onCreate binds six views, feeds the adapter from
 * OfflineFenveTixManager.offlineDives, and wires the rows to the file chooser or to other click
 * listeners. Each of the two chooser request codes is saved in the instance state, so a result
 * that arrives after recreation still matches. onActivityResult routes an OK result to
 * parseFitFile with parse set to false or true. parseFitFile then reads the picked content into
 * memory and runs AddOfflineFitFileCoroutine in lifecycleScope.
 */
package com.garmin.android.apps.dive.ui.more.developer.offline

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.LinearLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.more.developer.DeveloperDebugClickListener
import app.dive.sharing.MediaClickListener
import kotlinx.coroutines.launch
import layoutbindings.SixViewBinding
import app.dive.util3.AppLogger
import app.util8.ComposeHelpers
import app.dive.offline.FenveTixAdapter
import app.dive.offline.AddOfflineFitFileCoroutine
import app.dive.sync.OfflineFenveTixManager
import views.ViewVisibility.setClickAction

class OfflineDiveDevActivity : BaseActivity() {
    lateinit var mBinding: SixViewBinding

    lateinit var mAdapter: FenveTixAdapter

    /**
     * Each activity instance draws fresh codes. onCreate replaces them with the saved ones, so a
     * chooser started before recreation is still recognized when it returns.
     */
    private var fitFileRequestCode = RequestCodeGenerator.nextRequestCode()
    private var fitFileParseRequestCode = RequestCodeGenerator.nextRequestCode()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The getInt default keeps the freshly generated code when the bundle lacks the key.
            fitFileRequestCode = savedInstanceState.getInt(KEY_FIT_FILE_REQUEST_CODE, fitFileRequestCode)
            fitFileParseRequestCode = savedInstanceState.getInt(KEY_FIT_FILE_PARSE_REQUEST_CODE, fitFileParseRequestCode)
        }
        val view = setContentLayout(R.layout.dev_offline_dive_activity)

        // Bind the layout's views; a missing view fails with its resource name
        var id = R.id.dev_offline_dive_row_2
        // The lookup order is row_2, row_3, row_4, row_1, row_5, row_6, and the binding takes them
        // in that order.
        val firstRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
        if (firstRow != null) {
            id = R.id.dev_offline_dive_row_3
            val secondRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
            if (secondRow != null) {
                id = R.id.dev_offline_dive_row_4
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.dev_offline_dive_row_1
                    val thirdRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                    if (thirdRow != null) {
                        id = R.id.dev_offline_dive_row_5
                        val fourthRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                        if (fourthRow != null) {
                            id = R.id.dev_offline_dive_row_6
                            val fifthRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                            if (fifthRow != null) {
                                // In the binding, first is row_2, second is row_3, third is the
                                // recycler (row_4), fourth is row_1, fifth is row_5 and sixth is
                                // row_6. The casts below rely on this mapping.
                                mBinding = SixViewBinding(
                                    view as LinearLayout, firstRow, secondRow, recyclerView,
                                    thirdRow, fourthRow, fifthRow, 8
                                )

                                title = "Offline Dive Logs"

                                mAdapter = FenveTixAdapter(this, supportFragmentManager)
                                mAdapter.activity = this
                                (mBinding.third as RecyclerView).adapter = mAdapter
                                (mBinding.third as RecyclerView).layoutManager = mAdapter.createLayoutManager(this)

                                // asLiveData turns the dives flow into LiveData. observe(this)
                                // delivers only while this activity is started, and each emission
                                // replaces the adapter's whole list.
                                OfflineFenveTixManager.offlineDives.asLiveData(lifecycleScope.coroutineContext)
                                    .observe(this) { diveList ->
                                        mAdapter.submitList(diveList)
                                    }

                                // row_2 picks a file that is added with parse false; row_1, bound
                                // as fourth, picks one with parse true. The request code tells the
                                // two apart in onActivityResult.
                                setClickAction(mBinding.first as TitleSubtitleRow) {
                                    startFileChooser(fitFileRequestCode)
                                }

                                setClickAction(mBinding.fourth as TitleSubtitleRow) {
                                    startFileChooser(fitFileParseRequestCode)
                                }

                                (mBinding.sixth as TitleSubtitleRow).setOnClickListener(DeveloperDebugClickListener(11))

                                (mBinding.fifth as TitleSubtitleRow).setOnClickListener(DeveloperDebugClickListener(12))

                                (mBinding.second as TitleSubtitleRow).setOnClickListener(MediaClickListener(this, 5))
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Suppress("SwallowedException")
    private fun startFileChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(
                Intent.createChooser(intent, "Select a Fit File"),
                requestCode
            )
        } catch (e: Exception) {
            // A failure to start the chooser is only logged, and no result will arrive.
            ComposeHelpers.logError("Failed to show file chooser ", e.localizedMessage, TAG, null)
        }
    }

    /**
     * Reads the whole picked file into memory and hands it to AddOfflineFitFileCoroutine with parse unchanged.
     * A null intent, a null URI, an unknown size or a null stream does nothing.
     */
    private fun parseFitFile(data: Intent?, parse: Boolean) {
        // A null intent or a null URI skips all further work.
        val uri = data?.data

        if (uri != null) {
            AppLogger.debug(TAG, "Fit file Uri: $uri")
            // A null projection requests every column. use closes the cursor, and a null cursor
            // from query yields a null size.
            val size = contentResolver.query(uri, null, null, null, null).use { cursor ->
                // moveToFirst() returns false if the cursor has 0 rows.
                cursor?.moveToFirst()
                val sizeIndex = cursor?.getColumnIndex(OpenableColumns.SIZE)
                // getColumnIndex returns -1 when the size column is absent, and that case becomes
                // null so no file is read.
                val returnCursorIndex = if (sizeIndex == null || sizeIndex < 0) null else sizeIndex
                if (cursor != null && returnCursorIndex != null) cursor.getInt(returnCursorIndex) else null
            }

            // Without a known size nothing is read or added.
            if (size != null) {
                // The whole file is held in memory, sized from the reported value. For example, a
                // reported 2048 gives a 2048-byte buffer.
                val buffer = ByteArray(size)
                // A null stream returns from parseFitFile entirely.
                val stream = contentResolver.openInputStream(uri) ?: return
                // A single read may return fewer bytes than requested
                var offset = 0
                try {
                    // With a 1000-byte buffer, a first read of 600 sets offset to 600 and the next
                    // read asks for 400. If the stream ends early (read returns -1), the loop
                    // stops and the rest of the buffer stays zero.
                    while (offset < buffer.size) {
                        val count = stream.read(buffer, offset, buffer.size - offset)
                        if (count < 0) break
                        offset += count
                    }
                } finally {
                    // The stream is closed even when a read throws; the exception still propagates
                    // out of parseFitFile.
                    stream.close()
                }
                AppLogger.debug(TAG, "Parsing file")
                // lifecycleScope cancels this coroutine when the activity is destroyed. The same
                // buffer object is passed on.
                lifecycleScope.launch {
                    AddOfflineFitFileCoroutine(parse, this@OfflineDiveDevActivity, buffer).run()
                }
            }
        }
    }

    /**
     * Together with the restore in onCreate, this keeps the request codes stable across
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_FIT_FILE_REQUEST_CODE, fitFileRequestCode)
        outState.putInt(KEY_FIT_FILE_PARSE_REQUEST_CODE, fitFileParseRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is acted on; a cancelled chooser leaves everything unchanged.
        when (resultCode) {
            RESULT_OK -> {
                // A request code that matches neither chooser falls through with no action beyond
                // the super call.
                when (requestCode) {
                    fitFileRequestCode -> {
                        parseFitFile(data, false)
                    }
                    fitFileParseRequestCode -> {
                        parseFitFile(data, true)
                    }
                }
            }
            else -> {
                // fail silently
            }
        }
    }

    /**
     * Bundle keys used by onSaveInstanceState and onCreate.
     */
    private companion object {
        private const val TAG = "OfflineDiveDevActivity"
        private const val KEY_FIT_FILE_REQUEST_CODE = "fitFileRequestCode"
        private const val KEY_FIT_FILE_PARSE_REQUEST_CODE = "fitFileParseRequestCode"
    }
}
