/*
 * Lets the user pick a country from a list and returns it to the caller. onCreate needs intent
 * extras; without them the activity finishes at once. It reads the stored country (or the device
 * region) from the "geolocation_settings" preferences, builds the list and toolbar, and loads the
 * country names on the IO dispatcher into `countries`. Picking a different country saves it under
 * "keyCountry", returns it as "extra.country.code.data" with RESULT_OK and finishes. Back and the
 * home arrow return the stored country the same way.
 */
package com.garmin.android.library.geolocationrestapi

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.util.TypedExtraGetters
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geolocation.country.CountryAdapter
import app.geolocation.country.LoadCountryList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth3.Environment2
import settings.DeviceSettingsCreator

/**
 * Lets the user choose the country stored in the geolocation settings.
 */
internal open class CountrySettingActivity : AppCompatActivity() {
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var countrySettingAdapter: CountryAdapter
    internal var countryCode: String? = null
    internal lateinit var environment: Environment2
    /**
     * Selecting the country already stored does nothing: no write, no result, and the activity
     * stays open. The stored value defaults to "" here but to the device region in onCreate, so
     * with nothing saved yet, even picking the region counts as a change.
     */
    private val selectionListener = { country: String ->
        // Check the current country corresponding to the position is the same as the current country
        // If the current country is the same as the country at the position, the operation is not performed.
        val countrySharedPreferences =
            getSharedPreferences("geolocation_settings", MODE_PRIVATE)
        val currentCountry = countrySharedPreferences.getString("keyCountry", "")
        if (currentCountry != country) {
            val editor = countrySharedPreferences.edit()
            editor.putString("keyCountry", country)
            editor.apply()
            val intent = Intent()
            intent.putExtra("extra.country.code.data", country)
            setResult(RESULT_OK, intent)
            this.finish()
        }
    }
    /**
     * Replaced as a whole by the background load in onCreate; until then it is empty.
     */
    internal var countries: List<String> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set only when the intent has no extras; a missing environment extra fails by throwing
        // instead.
        var errorFlag = false
        if (intent.extras != null) {
            // On API 33 and above the environment is read through TypedExtraGetters.C; below that, through
            // getSerializable under "extra.sso.env". A missing or differently typed extra throws
            // here rather than finishing.
            if (Build.VERSION.SDK_INT >= 33) {
                environment = TypedExtraGetters.C(intent.extras!!) as Environment2
            } else {
                environment = intent.extras!!.getSerializable("extra.sso.env") as Environment2
            }

            val countrySharedPreferences =
                getSharedPreferences("geolocation_settings", MODE_PRIVATE)
            // Read the stored country, defaulting to the device region
            val region = DeviceSettingsCreator.getRegion(this)
            countryCode = countrySharedPreferences.getString("keyCountry", region)
            setContentView(R.layout.country_setting_layout)
            window.decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
            // The adapter reports a row position, which is mapped to a country code through
            // `countries`, so rows must follow the same order as that list.
            countrySettingAdapter = CountryAdapter { selectionListener(countries[it]) }
            recyclerView = findViewById<RecyclerView>(R.id.country_list_recyclerview).apply {
                this.adapter = countrySettingAdapter
                this.layoutManager =
                    LinearLayoutManager(this@CountrySettingActivity).apply {
                        this.orientation = RecyclerView.VERTICAL
                    }
            }
            findViewById<Toolbar>(R.id.tb_country).apply {
                setBackgroundColor(ContextCompat.getColor(this@CountrySettingActivity, R.color.leftmenu_title_bg))
                setTitleTextColor(
                    ContextCompat.getColor(this@CountrySettingActivity, R.color.toolbar_text)
                )
                setSupportActionBar(this)
            }
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeActionContentDescription(R.string.gbl_label_back)
                title = this@CountrySettingActivity.resources.getString(R.string.vgla_title_location_and_ranging)
            }

            var htmlText: String
            val actionString = getString(R.string.geolocation_setting_country_text)
            // Takes the prefix up to and including the first colon. For "Country: pick one", the
            // prefix is "Country:" and it becomes "<b>Country:</b>".
            var boldString = actionString.substring(0, actionString.indexOf(":") + 1)
            boldString = "<b>$boldString</b>"

            // replace swaps every occurrence of the prefix, not just the leading one.
            htmlText = actionString.replace(actionString.substring(0, actionString.indexOf(":") + 1), boldString)
            val countryHeaderText = findViewById<TextView>(R.id.country_content)
            countryHeaderText.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            countryHeaderText.setTextColor(ContextCompat.getColor(this, R.color.font_gray))

            // The loaded list is only stored in `countries`; this block passes nothing to the
            // adapter.
            lifecycleScope.launch(Dispatchers.IO) {
                countries =
                    LoadCountryList(this@CountrySettingActivity).loadCountryList()
            }
        } else {
            errorFlag = true
        }

        if (errorFlag) {
            finish()
        }
    }

    /**
     * Always reports RESULT_OK with the stored country, or the device region if none is stored,
     * even when nothing was chosen.
     */
    override fun onBackPressed() {
        val intent = Intent()
        val countrySharedPreferences = getSharedPreferences(
            "geolocation_settings",
            MODE_PRIVATE
        )
        val region = DeviceSettingsCreator.getRegion(this)
        val currentCountry = countrySharedPreferences.getString("keyCountry", region)
        intent.putExtra("extra.country.code.data", currentCountry)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed so it sets the same result as the
            // back button.
            android.R.id.home -> {
                this.onBackPressed()
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Gets the display name of the given country.
         */
        @JvmStatic
        fun getCountryDisplayName(context: CountrySettingActivity, iso3CountryCode: String): String {
            // The "CN" special case applies only when the default locale's language is English or
            // Chinese. Every other code, and every other language, uses Locale("",
            // code).displayCountry in the default locale, so "DE" under an English locale gives
            // "Germany".
            val locale = Locale.getDefault()
            // Check the currently set locale
            // Locale.getDefault().getDisplayCountry() get the system configuration language -> Country name
            // Chinese and English locale, querying China as China.(cn)
            return if (TextUtils.equals(locale.language, "en") || TextUtils.equals(
                    locale.language,
                    "zh"
                )
            ) {
                if ("CN" == iso3CountryCode) {
                    context.getString(R.string.geolocation_setting_dialog_content)
                } else {
                    Locale("", iso3CountryCode).displayCountry
                }
            } else {
                Locale("", iso3CountryCode).displayCountry
            }
        }
    }
}
