/*
 * Holds either a set of child views for one screen layout or the tables built from a
 * device-description XML file, picking the meaning by the constructor used. The view constructor
 * is reached through the companion factories, which look up required child views by id and throw
 * on the first one missing. The no-argument constructor creates empty maps and a list, which
 * parseDevices then fills. parseDevices reads device families first, then each device element, and
 * calls parseLanguages, so the distinct language list in tag grows across the whole file. Every
 * field is typed Any? and cast back at each use, so the constructor and the casts must agree.
 */
package app.devices3

import android.bluetooth.le.BluetoothLeScanner
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ble.connection.BleLogFormatter
import logging.LoggerProvider
import app.logging.LogConfigurator
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.PrivacyPolicyRow
import com.garmin.android.apps.dive.ui.common.TitleExpandableTextRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto
import com.garmin.android.apps.dive.ui.profile.devices.software.DeviceUpdateStatusView
import com.garmin.jaldaren.common.devices.DeviceException
import java.io.FileInputStream
import java.util.IdentityHashMap
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * The four generic fields carry different types per kind. The view constructor takes the kind from
 * its caller, the scanner constructor uses 1 and the empty constructor uses 0.
 */
class DeviceBinding : ViewBinding {
  /**
   * Selects which cast getRoot applies to primary.
   */
  @JvmField val kind: Int
  /**
   * The root view for view kinds, the scanner for kind 1, or the id-to-device map for kind 0.
   */
  @JvmField val primary: Any?
  @JvmField val secondary: Any?
  @JvmField val lookup: Any?
  @JvmField val tag: Any?

  constructor(group: ViewGroup, secondaryView: View, lookupView: View, tagView: View, kind: Int) {
    this.kind = kind
    primary = group
    secondary = secondaryView
    lookup = lookupView
    tag = tagView
  }

  /** Wraps a Bluetooth LE scanner together with its logger. */
  constructor(scanner: BluetoothLeScanner) {
    // secondary becomes a plain object and lookup an identity map; tag holds the logger.
    kind = 1
    primary = scanner
    secondary = Any()
    lookup = IdentityHashMap<Any, Any>()
    // Passing this to the formatter hands it an object whose tag field is still unassigned.
    tag = LoggerProvider.getLogger(BleLogFormatter.describe(this, "CompatBluetoothLeScanner", null))
  }

  /**
   * Only this constructor sets up the containers parseDevices casts to: primary for devices by id,
   * secondary for part-number codes, lookup for families by name, tag for languages.
   */
  constructor() {
    kind = 0
    primary = HashMap<Any, Any>()
    secondary = HashMap<Any, Any>()
    lookup = HashMap<Any, Any>()
    tag = ArrayList<Any>()
  }


  /**
   * Only works on instances from the view constructor. Kinds not listed, such as 29 from
   * bindToggleRow, take the last branch, while kinds 0 and 1 hold non-view objects there.
   */
  override fun getRoot(): View {
    return when (kind) {
      2, 3, 4, 5, 6, 8, 11, 17, 19, 23 -> primary as LinearLayout
      7, 9, 10, 12, 15, 16, 18, 21, 22, 27 -> primary as ConstraintLayout
      13 -> primary as ScrollView
      14 -> primary as SwipeRefreshLayout
      20 -> primary as DeviceUpdateStatusView
      24 -> primary as PairingDevicePhoto
      25 -> primary as PrivacyPolicyRow
      // No view class for kind 26 is in the tree and nothing builds that kind; its root is a View.
      26 -> primary as View
      28 -> primary as TitleExpandableTextRow
      else -> primary as ToggleButtonRow
    }
  }

  /**
   * Returns the language children of node in document order, duplicates kept, and also adds each
   * one not yet seen to the shared tag list.
   */
  fun parseLanguages(node: Node): ArrayList<String> {
    val childNodes: NodeList = node.getChildNodes()
    val list: ArrayList<String> = ArrayList()
    for (i in 0 until childNodes.length) {
      val item: Node = childNodes.item(i)
      if (item.nodeType == 1.toShort() && item.nodeName == "language") {
        // Lowercasing uses the default locale. An empty language element has no first child, so
        // this call fails.
        val language: String = item.getFirstChild().getNodeValue().lowercase(Locale.getDefault())
        list.add(language)
        // The contains check keeps tag free of duplicates across all calls, at a linear cost per
        // language.
        if (!(tag as ArrayList<String>).contains(language)) {
          (tag as ArrayList<String>).add(language)
        }
      }
    }
    return list
  }

  /**
   * Requires the no-argument constructor, since it casts lookup, primary, secondary and tag to
   * their container types.
   */
  fun parseDevices(fileInputStream: FileInputStream?) {
    val documentElement: Element = DocumentBuilderFactory.newInstance()
      .newDocumentBuilder()
      .parse(fileInputStream)
      .getDocumentElement()
    // getElementsByTagName finds device elements at any depth, in document order.
    val deviceNodes: NodeList = documentElement.getElementsByTagName("device")
    val familyNodes: NodeList = documentElement.getElementsByTagName("device_families")
    // Families are stored before any device is read, so each device can find its family by name
    // below.
    val map: HashMap<String?, TreeNode> = this.lookup as HashMap<String?, TreeNode>
    // Only the first device_families element is read. Families whose id is missing or empty are
    // dropped through the caught exception.
    if (familyNodes != null && familyNodes.length > 0) {
      val familiesNode: Node = familyNodes.item(0)
      val list: ArrayList<TreeNode> = ArrayList()
      val familyChildren: NodeList = familiesNode.getChildNodes()
      for (i in 0 until familyChildren.length) {
        val familyNode: Node = familyChildren.item(i)
        if (familyNode.nodeType == 1.toShort() && familyNode.nodeName == "device_family") {
          try {
            list.add(parseDeviceFamily(familyNode))
          } catch (e: DeviceException) {
            // families without a valid id are skipped
          }
        }
      }
      val iterator: Iterator<*> = list.iterator()
      while (iterator.hasNext()) {
        // Every node returned by flatten is stored under its name, and a later duplicate name
        // replaces the earlier one.
        for (family: TreeNode in (iterator.next() as TreeNode).flatten() as ArrayList<TreeNode>) {
          map.put(family.name, family)
        }
      }
    }
    // Each device's element children are read into the local variables below, then combined into
    // one table entry.
    var deviceIndex: Int = 0
    while (deviceIndex < deviceNodes.length) {
      val deviceNode: Node = deviceNodes.item(deviceIndex)
      val childNodes: NodeList = deviceNode.getChildNodes()
      // A device without an id attribute fails here, because getNamedItem returns null.
      val nodeValue: String = deviceNode.getAttributes().getNamedItem("id").getNodeValue()
      deviceNode.getAttributes().getNamedItem("name")?.getNodeValue()
      // A device without orientation or bpp elements keeps 0 for them.
      var bitsPerPixel = 0
      var orientation = 0
      var partNumbers: HashMap<String, TranslationList>? = null
      var palette: ArrayList<Color2>? = null
      var appTypes: ArrayList<LogConfigurator>? = null
      var childIndex: Int = 0
      while (childIndex < childNodes.length) {
        val item: Node = childNodes.item(childIndex)
        if (item.nodeType == 1.toShort()) {
          val nodeName: String = item.getNodeName()
          var tagCode = 0
          // Turns the element name into its code by linear search over 1 to 23. Names outside the
          // table stay 0 and are skipped, as are codes with no branch below.
          for (code in 1..23) {
            if (tagName(code) == nodeName) {
              tagCode = code
              break
            }
          }
          if (tagCode != 0) {
            when (tagCode) {
              // Each orientation name maps to a code: GFX_ORNTN_0 is 1, up through GFX_ORNTN_270
              // as 4, and GFX_N_ORNTNS as 5. Any other name throws.
              2 -> {
                val orientationName: String =
                  item.getFirstChild().getNodeValue()
                    ?: throw NullPointerException("Name is null")
                orientation = when (orientationName) {
                  "GFX_ORNTN_0" -> {
                    1
                  }
                  "GFX_ORNTN_90" -> {
                    2
                  }
                  "GFX_ORNTN_180" -> {
                    3
                  }
                  "GFX_ORNTN_270" -> {
                    4
                  }
                  "GFX_N_ORNTNS" -> {
                    5
                  }
                  else -> throw IllegalArgumentException("No enum constant com.garmin.jaldaren.common.devices.Device.Orientation.$orientationName")
                }
              }
              3 -> {
                bitsPerPixel = item.getFirstChild().getNodeValue().toInt()
              }
              // A new list is made for each palette element, so a later palette replaces an
              // earlier one.
              4 -> {
                val colorNodes: NodeList = item.getChildNodes()
                palette = ArrayList()
                for (i in 0 until colorNodes.length) {
                  val colorNode: Node = colorNodes.item(i)
                  if (colorNode.nodeType == 1.toShort() && colorNode.nodeName == "color") {
                    val colorValue: String = colorNode.getFirstChild().getNodeValue()
                    // TRANSPARENT uses the no-argument Color2, an 8-character value is rejected,
                    // and any other string is passed to the Color2 string constructor.
                    if (colorValue == "TRANSPARENT") {
                      palette.add(Color2())
                    } else if (colorValue.length == 8) {
                      throw DeviceException("Alpha values in color palettes not supported.")
                    } else {
                      palette.add(Color2(colorValue))
                    }
                  }
                }
              }
              // Only the side effect on tag is kept from device-level languages.
              5 -> {
                this.parseLanguages(item)
              }
              8 -> {
                val element: Element = item as Element
                val width: String? = element.getAttribute("width")
                val height: String? = element.getAttribute("height")
                // DOM getAttribute returns an empty string for a missing attribute, so the isEmpty
                // checks are what catch an absent width or height.
                if (width == null || width.isEmpty() || height == null || height.isEmpty()) {
                  throw DeviceException("Invalid width or height attribute encountered parsing resolution")
                }
                width.toInt()
                height.toInt()
              }
              10 -> {
                if (item.getNodeType() != 1.toShort()) {
                  childIndex++
                  continue
                }
                val iconElement: Element = item as Element
                iconElement.getAttribute("width").toInt()
                iconElement.getAttribute("height").toInt()
              }
              // Entries are keyed by the number attribute, so a repeated number keeps its last
              // language list.
              15 -> {
                partNumbers = HashMap()
                if (item.getNodeType() == 1.toShort()) {
                  val partNumberNodes: NodeList =
                    (item as Element).getElementsByTagName("part_number")
                  for (i in 0 until partNumberNodes.length) {
                    if (partNumberNodes.item(i).nodeType == 1.toShort()) {
                      val partNumber: Element = partNumberNodes.item(i) as Element
                      val number: String = partNumber.getAttribute("number")
                      if (partNumber.hasAttribute("firmwareVersion")) {
                        partNumber.getAttribute("firmwareVersion").toShort()
                      }
                      if (partNumber.hasAttribute("jaldaRenVersion")) {
                        Version2(partNumber.getAttribute("jaldaRenVersion"))
                      }
                      // Each part_number needs a languages element. Otherwise item(0) returns null
                      // and parseLanguages fails on it.
                      val languages: ArrayList<String> =
                        this.parseLanguages(
                          partNumber
                            .getElementsByTagName("languages")
                            .item(0)
                        )
                      partNumbers.put(number, TranslationList(languages))
                    }
                  }
                }
              }
              // Adds one LogConfigurator(14) per app element. A non-empty prg_limit must still
              // parse as an integer, or the parse throws.
              20 -> {
                val apps: ArrayList<LogConfigurator> = ArrayList()
                val appNodes: NodeList = item.getChildNodes()
                for (i in 0 until appNodes.length) {
                  val appNode: Node = appNodes.item(i)
                  if (appNode.nodeType == 1.toShort() && appNode.nodeName == "app") {
                    val app: Element = appNode as Element
                    app.getAttribute("id")
                    val prgLimit: String? = app.getAttribute("prg_limit")
                    if (prgLimit != null && prgLimit.isNotEmpty()) {
                      prgLimit.toInt()
                    }
                    apps.add(LogConfigurator(14))
                  }
                }
                appTypes = apps
              }
            }
          }
        }
        childIndex++
      }
      deviceNode.getAttributes().getNamedItem("part_number").getNodeValue()
      // A device with no family attribute, or one naming an unknown family, gets a null lookup and
      // is not attached to any family.
      val familyItem: Node? = deviceNode.getAttributes().getNamedItem("family")
      val deviceFamily: TreeNode? =
        map.get(if (familyItem != null) familyItem.getNodeValue() else null)
      // Every device must have a part_numbers element, or this non-null assertion throws. Each
      // number's second dash-separated field, minus its first character, becomes an integer key.
      // For example, "006-B1234-00" gives "B1234" and then 1234, mapped to this device's id.
      for (key: String in partNumbers!!.keys) {
        (this.secondary as HashMap<Int, String>).put(key
          .split("-".toRegex())
          .toTypedArray()[1]
          .substring(1)
          .toInt(), nodeValue)
      }
      // The table entry is built from the values gathered above. Parts not set by the XML stay
      // null or 0.
      val device: LanguageTable = LanguageTable(
        nodeValue,
        partNumbers,
        orientation,
        bitsPerPixel,
        palette,
        appTypes
      )
      // The same entry is shared by the family's attributes and by primary.
      if (deviceFamily != null) {
        deviceFamily.attributes.put(nodeValue, device)
      }
      (primary as HashMap<String, LanguageTable>)[nodeValue] = device
      // A repeated device id replaces the earlier entry in primary.
      deviceIndex++
    }
  }

  companion object {
    /**
     * Binds the advanced-rows layout as kind 27 and throws if any of the three children is
     * missing.
     */
    @JvmStatic
    fun bindChildViews(view: View): DeviceBinding {
      // i always holds the id currently being looked up, so the exception names the first missing
      // view.
      var i: Int = R.id.device_detail_advanced_rows
      val rows: LinearLayout? =
        ViewBindings.findChildViewById(view, R.id.device_detail_advanced_rows)
      if (rows != null) {
        i = R.id.device_detail_edit_mode
        val editMode: TextView? =
          ViewBindings.findChildViewById(view, R.id.device_detail_edit_mode)
        if (editMode != null) {
          i = R.id.device_detail_secondary_row
          val secondaryRow: TextView? =
            ViewBindings.findChildViewById(view, R.id.device_detail_secondary_row)
          if (secondaryRow != null) {
            return DeviceBinding(
              view as ConstraintLayout,
              rows,
              editMode,
              secondaryRow,
              27
            )
          }
        }
      }
      // Reached only when a lookup returned null. The message uses the resource name of that id.
      throw NullPointerException("Missing required view with ID: " + view.getResources()
        .getResourceName(i))
    }

    /**
     * Binds a ToggleButtonRow's switch, spinner and text as kind 29, which getRoot reaches only
     * through its final branch.
     */
    @JvmStatic
    fun bindToggleRow(row: ToggleButtonRow): DeviceBinding {
      var i: Int = R.id.toggle_switch
      val toggle: SwitchCompat? =
        ViewBindings.findChildViewById(row, R.id.toggle_switch)
      if (toggle != null) {
        i = R.id.toggle_update_spinner
        val spinner: ProgressBar? =
          ViewBindings.findChildViewById(row, R.id.toggle_update_spinner)
        if (spinner != null) {
          i = R.id.toggle_text
          val text: TextView? =
            ViewBindings.findChildViewById(row, R.id.toggle_text)
          if (text != null) {
            return DeviceBinding(
              row,
              toggle,
              spinner,
              text,
              29
            )
          }
        }
      }
      throw NullPointerException("Missing required view with ID: " + row.getResources()
        .getResourceName(i))
    }

    @JvmStatic
    fun inflateImageItem(
      inflater: LayoutInflater,
      parent: ViewGroup?): DeviceBinding {
            // Inflates without attaching to parent, so the caller must add the root itself.
            val root: View = inflater.inflate(R.layout.dropdown_item_image, parent, false)
            var i: Int = R.id.dropdown_item_image
            val image: ImageView? =
                ViewBindings.findChildViewById(
                    root,
                    R.id.dropdown_item_image
                )
            if (image != null) {
                i = R.id.dropdown_item_text
                val text: TextView? =
                    ViewBindings.findChildViewById(
                        root,
                        R.id.dropdown_item_text
                    )
                if (text != null) {
                    // The root doubles as the tag field here, because this layout has only two
                    // required children.
                    return DeviceBinding(
                        root as ConstraintLayout,
                        image,
                        text,
                        root,
                        22
                    )
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.getResources()
                    .getResourceName(i)
            )
    }

    /**
     * Inflates simple_select_item unattached and binds its header, name entry and top spacer as
     * kind 23, a LinearLayout root.
     */
    @JvmStatic
    fun inflateHeaderItem(
      inflater: LayoutInflater,
      parent: ViewGroup?): DeviceBinding {
            val root: View = inflater.inflate(R.layout.simple_select_item, parent, false)
            var i: Int = R.id.simple_select_header
            val header: OuterHeaderView? =
                ViewBindings.findChildViewById(
                    root,
                    R.id.simple_select_header
                )
            if (header != null) {
                i = R.id.simple_select_name
                val nameEntry: MultiInLineTextEntry? =
                    ViewBindings.findChildViewById(
                        root,
                        R.id.simple_select_name
                    )
                if (nameEntry != null) {
                    i = R.id.simple_select_top_padding
                    val topPadding: Space? =
                        ViewBindings.findChildViewById(
                            root,
                            R.id.simple_select_top_padding
                        )
                    if (topPadding != null) {
                        return DeviceBinding(
                            root as LinearLayout,
                            header,
                            nameEntry,
                            topPadding,
                            23
                        )
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.getResources()
                    .getResourceName(i)
            )
    }

    /**
     * Builds a family node from its id and its direct device_family children, and throws
     * DeviceException when the id is missing or empty.
     */
    @JvmStatic
    @Throws(DeviceException::class)
    fun parseDeviceFamily(node: Node): TreeNode {
      val attribute: String? = (node as Element).getAttribute("id")
      if (attribute == null || attribute.length == 0) {
        throw DeviceException("Missing or empty id attribute in device_family tag!")
      }
      // An empty string from getAttribute means the attribute is absent, which the check above
      // already rejects.
      val family: TreeNode = TreeNode(attribute)
      if (node.hasChildNodes()) {
        val list: ArrayList<TreeNode> = ArrayList()
        val childNodes: NodeList = node.getChildNodes()
        for (i in 0 until childNodes.length) {
          val item: Node = childNodes.item(i)
          if (item.nodeType == 1.toShort() && item.nodeName == "device_family") {
            // Each child is parsed recursively, so a nested family without an id fails the whole
            // parent family.
            val child: TreeNode = parseDeviceFamily(childNodes.item(i))
            // The child is stored as a new node named parent-child. For example, parent "a" with
            // child "b" gives "a-b". The child's own children are not copied.
            list.add(
              TreeNode(
                java.lang.String.valueOf(family.name) + '-'.toString() + child.name
              )
            )
          }
        }
        // children is set only when the element has child nodes. A family without children returns
        // with children untouched.
        family.children = list
        return family
      }
      return family
    }

    /** Maps a device element code (1 to 23) to its XML tag name. */
    private fun tagName(code: Int): String = when (code) {
      // The search in parseDevices only asks for codes 1 to 23, so the throwing branch is not
      // reached from there.
      1 -> "device"
      2 -> "orientation"
      3 -> "bpp"
      4 -> "palette"
      5 -> "languages"
      6 -> "color"
      7 -> "language"
      8 -> "resolution"
      9 -> "image"
      10 -> "launcher_icon"
      11 -> "datafieldlayouts"
      12 -> "layout"
      13 -> "field"
      14 -> "fonts"
      15 -> "part_numbers"
      16 -> "part_number"
      17 -> "picker_layout"
      18 -> "watchdog_count"
      19 -> "connect_iq_version"
      20 -> "app_types"
      21 -> "app"
      22 -> "device_families"
      23 -> "device_family"
      else -> throw NullPointerException()
    }
  }
}
