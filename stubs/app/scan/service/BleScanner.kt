// A stand-in for the BLE library's scanner (not in the tree and not served): there is no Bluetooth here, so it only holds the function that turns a scan result into a discovered device.
package app.scan.service

import android.bluetooth.le.ScanResult
import app.discovery.DiscoveryCriteria
import com.garmin.device.discovery.DiscoveredDevice

/** A scanner whose results are turned into devices by [parseResult]. */
class BleScanner(val parseResult: (ScanResult?, DiscoveryCriteria) -> DiscoveredDevice?)
