/*
 * OfflineUploadAction is a single function object whose behaviour depends on type, and owner,
 * ztpOta and antId mean different things for each type. Type 0 reports offline sync progress. Type
 * 1 adds antId to a set of ids when a dive passes the current filter. Type 2 shows a transmitter
 * details dialog. Any other type updates one device_record row through the SQLiteConnection it is
 * given.
 */
package app.offlinesync

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.sqlite.SQLiteConnection
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.DiveSelectionStore
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment
import kotlin.jvm.internal.Ref

class OfflineUploadAction : (Any?) -> Any? {
  val type: Int
  val owner: Any?
  val antId: Long
  val ztpOta: Any?

  constructor(context: Context, antId: Long, tsb: Tsb) {
    // The Context constructor always selects type 2.
    this.type = 2
    this.owner = context
    this.antId = antId
    this.ztpOta = tsb
  }

  constructor(owner: Any?, ztpOta: Any?, antId: Long, type: Int) {
    this.type = type
    this.owner = owner
    this.ztpOta = ztpOta
    this.antId = antId
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    when (type) {
      0 -> {
        // Progress of the current file, added to what earlier files already transferred.
        val progress = arg as Long
        // ztpOta is the shared LongRef of completed bytes and antId is the total size. With 100
        // bytes already done and 30 bytes of progress, 130 is sent.
        val transferred = (ztpOta as Ref.LongRef).element + progress
        (owner as OfflineSyncUpload).sendTransferProgress(transferred, antId)
        return Unit
      }
      1 -> {
        // Returns a new set with antId added when a filter exists and does not exclude the dive.
        // It returns null both when no filter is set and when the dive is excluded.
        val ids = arg as Set<Long>
        val filterState: DiveFilter? = (owner as DiveSelectionStore).filterState.value as DiveFilter?
        return if (filterState != null && !filterState.excludesDive(ztpOta as DiveDetail)) {
          ids + antId
        } else {
          null
        }
      }
      2 -> {
        (owner as? AppCompatActivity)?.supportFragmentManager?.let { supportFragmentManager ->
          val tsbId: Long = (ztpOta as Tsb).unitId
          val fragment = TsbTransmitterDetailsFragment()
          val bundle = Bundle()
          bundle.putLong("AntIdKey", antId)
          bundle.putLong("TsbIdKey", tsbId)
          fragment.arguments = bundle
          fragment.show(supportFragmentManager, "TsbTransmitterDetailsFragment")
        }
        return Unit
      }
      else -> {
        // Parameters are bound by 1-based position, and a null XML or uuid is bound as SQL NULL.
        val unitId = antId
        val connection = arg as SQLiteConnection
        val statement = connection.prepare("update device_record set garmin_xml = ?, gdxml_uuid = ? where unit_id = ?")
        try {
          val garminXml = owner as ByteArray?
          if (garminXml == null) {
            statement.bindNull(1)
          } else {
            statement.bindBlob(1, garminXml)
          }
          val gdxmlUuid = ztpOta as String?
          if (gdxmlUuid == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, gdxmlUuid)
          }
          statement.bindLong(3, unitId)
          // The statement is closed in finally even when binding or step throws.
          statement.step()
        } finally {
          statement.close()
        }
        return Unit
      }
    }
  }
}
