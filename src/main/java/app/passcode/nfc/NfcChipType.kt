// Device-protocol stand-in: the NFC chip types a device reports in its NFC capabilities (the reported chip type code is the entry's ordinal, and production tells a production chip). The chips' names and codes are shown nowhere and none is invented: only INVALID is declared, which every code maps to, so PassCodeCrypto finds no key modulus for it.
package app.passcode.nfc

enum class NfcChipType(val production: Boolean?) {
    INVALID(null),
}
