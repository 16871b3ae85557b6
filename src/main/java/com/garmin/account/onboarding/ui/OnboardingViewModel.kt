package com.garmin.account.onboarding.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.R
import com.garmin.account.onboarding.models.AppSpecific
import com.garmin.account.onboarding.models.BaseSettingStep
import com.garmin.account.onboarding.models.BinarySettingOption
import com.garmin.account.onboarding.models.BinarySettingStep
import com.garmin.account.onboarding.models.Biometrics
import com.garmin.account.onboarding.models.DeviceCondition
import com.garmin.account.onboarding.models.DeviceConditionSettingStep
import com.garmin.account.onboarding.models.DoubleSettingsStep
import com.garmin.account.onboarding.models.IntroSettingStep
import com.garmin.account.onboarding.models.ProfilePhoto
import com.garmin.account.onboarding.models.ProfileImageSettingStep
import com.garmin.account.onboarding.models.Sleep
import com.garmin.account.onboarding.models.StringSettingsStep
import com.garmin.account.onboarding.models.ValueStepConfig
import com.garmin.account.onboarding.networking.OnboardingNetworkHandler
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserData
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSleep
import com.garmin.account.onboarding.models.ValueSettingsControlType
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.onboarding4.OnboardingResultCallback
import org.joda.time.DateTime
import provider.SettingsCacheProvider
import app.settings6.SettingsCache
import app.auth4.JsonParser
import app.onboarding4.LoadSettingStepsCoroutine
import app.onboarding4.SaveSettingsLauncher
import app.onboarding4.SaveProfileImageLauncher

/**
 * Launched coroutines run on Dispatchers.Default, off the main thread, which is why step changes
 * go through postValue rather than setValue.
 */
class OnboardingViewModel(internal val config: OnboardingConfig, internal val userId: Long?, internal val networkHandler: OnboardingNetworkHandler
) : ViewModel(), CoroutineScope {
    internal lateinit var stepList: ArrayList<BaseSettingStep<*>>
    private val job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    internal var profileImageUploadJob: Deferred<*>? = null
    internal var profileImageUploaded = false // Set once the profile image has been uploaded
    internal var userSettings: UserSettingsDto? = null
    internal var savedUserSettings: UserSettingsDto? = null
    internal var deviceSettings: DeviceSettingsDto? = null
    internal var profileImageUri: Uri? = null

    /**
     * Set by OnboardingSettingsActivity before loading starts: the first finishes the activity
     * with the result code it is given, the second shows the error it is given.
     */
    internal lateinit var onFinishedCallback: OnboardingResultCallback
    internal lateinit var onErrorCallback: OnboardingResultCallback
    internal val currentStep = MutableLiveData<BaseSettingStep<*>>()
    /**
     * Prefers the shared cache from the provider and only builds a new one on this network handler
     * when none is set.
     */
    internal val settingsRepository: SettingsCache =
        SettingsCacheProvider.cache ?: SettingsCache(networkHandler)
    internal val logger: Logger = LoggerFactory.getLogger("OnboardingViewModel")
    internal val stepAnswers = mutableMapOf<String, Any?>()

    /**
     * @brief
     * Falls back to the default locale when the user settings have no measurement system.
     */
    internal fun isMetricSystem(): Boolean {
        val measurementSystem = userSettings?.userData?.measurementSystem
        return if (measurementSystem != null)
            // Exact, case-sensitive match: any other non-null value, such as "statute_us", counts
            // as non-metric without consulting the locale.
            measurementSystem == "metric"
        else JsonParser.isSpecialCountry(Locale.getDefault())
    }

    /**
     * @brief
     * Sets the specific setting step that is being navigated to.
     */
    fun showStep(position: Int) {
        // getOrNull already drops indexes past the end, so out-of-range positions leave the
        // current step unchanged.
        if (position < 0) return
        // postValue lets background coroutines call this, and observers see the step on a later
        // main-thread pass.
        stepList.getOrNull(position)?.let { step ->
            currentStep.postValue(step)
        }
    }

    /**
     * @brief
     * Moves [currentStep] forward by a single step.
     * If we are at the end of the steps, the settings are saved.
     */
    fun goToNextStep() {
        // The upload is launched without waiting, so navigation continues while the image is still
        // being sent; a failed upload is logged.
        when (currentStep.value) {
            is ProfileImageSettingStep -> launch { SaveProfileImageLauncher(this@OnboardingViewModel)() }
            else -> null // Don't do anything for other step types
        }
        // indexOf gives -1 when there is no current step or it is not in the list, so nextIndex
        // becomes 0 and the first step is shown.
        val currentIndex = stepList.indexOf(currentStep.value)
        val nextIndex = currentIndex + 1
        // From the last step (index size - 1), nextIndex equals size and falls through to saving.
        if (nextIndex in 0 until stepList.size) {
            // Navigate to the next step
            showStep(nextIndex)
        } else {
            // If we've reached the end of steps, save the settings
            launch { saveSettings(this@OnboardingViewModel) }
        }
    }

    /**
     * Saves the answers like the end of the steps does, then finishes with [resultCode] (the
     * device condition step's buttons each pass their own code).
     */
    internal suspend fun saveSettingsLauncher(resultCode: Int) {
        SaveSettingsLauncher(this, resultCode)()
    }

    companion object {
        /**
         * @brief
         * Saves the answers after the last step and finishes without a result code of its own.
         */
        @JvmStatic
        internal suspend fun saveSettings(model: OnboardingViewModel) {
            SaveSettingsLauncher(model, null)()
        }

        /**
         * @brief
         * Adds the sleep (and do-not-disturb) steps for the device [deviceId] to [stepList] once
         * its settings are fetched.
         */
        @JvmStatic
        internal suspend fun loadSleepSettingSteps(
            model: OnboardingViewModel,
            deviceId: Long,
            context: Context,
            stepList: ArrayList<BaseSettingStep<*>>,
            needsIntroStep: Boolean
        ) {
            val hasSteps = kotlin.jvm.internal.Ref.BooleanRef().apply { element = needsIntroStep }
            LoadSettingStepsCoroutine(model, deviceId, context, stepList, hasSteps).run()
        }

        /**
         * @brief
         * Uses the injected config and the user settings of [model] to build out a list of steps
         * needed for onboarding.
         * @param model [OnboardingViewModel] holding the config, the user ID and the saved user settings.
         * @param context Used for fetching string resources.
         */
        @JvmStatic
        fun buildStepList(
            model: OnboardingViewModel,
            context: Context
        ): ArrayList<BaseSettingStep<*>> {
            val stepList = ArrayList<BaseSettingStep<*>>()
            var needsIntroStep = false
            val config = model.config

            config.includedStepCategories.forEach { category ->
                when (category) {
                    // Find image setting steps to be shown to the user
                    is ProfilePhoto -> {
                        stepList.add(ProfileImageSettingStep(category.defaultProfileImageResId))
                    }
                    // Add app specific steps where they are dictated in the stepList
                    is AppSpecific -> {
                        // With no loaded user settings this yields null and no app-specific steps
                        // are added. Biometric steps likewise need user settings.
                        val steps = model.userSettings?.let { userSettings ->
                            // Only show steps that do not have values in the user settings
                            if (!config.showAllSteps)
                                category.steps.filter {
                                    // A non-null stored value counts as already answered, so that
                                    // step is skipped.
                                    val defaultValue = userSettings.userData.readProperty<Any?>(it.stepKey)
                                    defaultValue == null
                                }
                            else category.steps
                        }
                        steps?.let { stepList.addAll(it) }
                    }
                    is DeviceCondition -> {
                        stepList.add(DeviceConditionSettingStep(category.buttons))
                    }
                    is Biometrics -> {
                        val bioSteps = model.userSettings?.let { userSettings ->
                            val showAllOnboardingSteps = config.showAllSteps
                            val minimumAge = config.minimumAge
                            val list = mutableListOf<BaseSettingStep<*>>()
                            val userData = userSettings.userData
                            if (userData.height == null || showAllOnboardingSteps) {
                                // Default 175.0, allowed range 30.0 to 254.0.
                                list.add(
                                    DoubleSettingsStep(
                                        "height",
                                        null,
                                        175.0,
                                        30.0,
                                        254.0,
                                        ValueStepConfig(
                                            context.resources.getString(R.string.height),
                                            R.string.max_254,
                                            false,
                                            ValueSettingsControlType.LengthOption,
                                            context.resources.getString(R.string.onboarding_biometric_height_title)
                                        )
                                    )
                                )
                            }
                            if (userData.weight == null || showAllOnboardingSteps) {
                                // Default 88.0, allowed range 0.9 to 453.55.
                                list.add(
                                    DoubleSettingsStep(
                                        "weight",
                                        null,
                                        88.0,
                                        0.9,
                                        453.55,
                                        ValueStepConfig(
                                            context.resources.getString(R.string.weight),
                                            R.string.max_weight,
                                            false,
                                            ValueSettingsControlType.WeightOption,
                                            context.resources.getString(R.string.onboarding_biometric_weight_title)
                                        )
                                    )
                                )
                            }
                            if (userData.birthDate == null || showAllOnboardingSteps) {
                                // Dates are computed from the current time, so with minimumAge 13
                                // the latest allowed birth date is exactly 13 years ago.
                                list.add(
                                    StringSettingsStep(
                                        "birthDate",
                                        null,
                                        // Default, oldest and youngest allowed birth dates
                                        DateTime.now().minusYears(41).toString(),
                                        DateTime.now().minusYears(120).toString(),
                                        DateTime.now().minusYears(minimumAge).toString(),
                                        ValueStepConfig(
                                            context.resources.getString(R.string.birth_day),
                                            R.string.max_date,
                                            false,
                                            ValueSettingsControlType.DateOption,
                                            context.resources.getString(R.string.onboarding_biometric_birthday_title)
                                        )
                                    )
                                )
                            }
                            // Inserted at index 0 so it comes before height, weight and birth
                            // date. It is added when another biometric step exists and gender is
                            // missing, or whenever showAllSteps is set.
                            if (list.isNotEmpty() && userData.gender == null || showAllOnboardingSteps) {
                                list.add(0, BinarySettingStep(
                                    primaryOption = BinarySettingOption(
                                        context.resources.getString(R.string.genderFemale),
                                        "gender",
                                        "female",
                                        R.string.onboarding_biometric_gender_female_title
                                    ),
                                    secondaryOption = BinarySettingOption(
                                        context.resources.getString(R.string.genderMale),
                                        "gender",
                                        "male",
                                        R.string.onboarding_biometric_gender_male_title
                                    ),
                                    headerText = context.resources.getString(R.string.gender),
                                    imageResId = R.string.onboarding_biometric_gender_title,
                                    controlType = ValueSettingsControlType.BinaryOption,
                                ))
                            }
                            list
                        } ?: emptyList()
                        stepList.addAll(bioSteps)
                        // Only biometric steps turn on the intro step, and it is inserted at index
                        // 0 after all categories, ahead of every step.
                        needsIntroStep = needsIntroStep || bioSteps.isNotEmpty() // If empty, no reason to show intro
                    }
                    is Sleep -> {
                        // Sleep steps are loaded asynchronously for the user
                        model.userId?.let {
                            // Sleep steps are added only when there is a user ID, and they are
                            // added after this list has been returned.
                            model.launch {
                                loadSleepSettingSteps(
                                    model,
                                    it,
                                    context,
                                    stepList,
                                    needsIntroStep
                                )
                            }
                        }
                    }
                }
            }
            // Show an introduction step when biometric steps are shown
            if (needsIntroStep) stepList.add(0, IntroSettingStep())
            return stepList
        }

        @JvmStatic
        internal fun buildUserSettings(context: OnboardingViewModel): UserSettingsDto {
            // Answers are written into the loaded UserData object itself when one exists.
            val userData = context.userSettings?.userData ?: UserData()
            // Step answers saved in map should be saved in the user settings
            context.stepAnswers.let { answers ->
                (answers["birthDate"] as? String)?.let { userData.birthDate = it }
                (answers["gender"] as? String)?.let { userData.gender = it }
                (answers["height"] as? Double)?.let { userData.height = it.toDouble() }
                (answers["weight"] as? Double)?.let { userData.weight = it.toDouble() * 1000 } // Save weight in grams
                val tempSleepTime =(answers["sleepTime"] as? Int)
                val tempWakeTime =(answers["wakeTime"] as? Int)
                // userSettings must already be loaded: the !! here and below throws if it is null.
                val newSleep = context.userSettings!!.userSleep ?: UserSleep()
                // If either time was answered, both are replaced from the answers, so an
                // unanswered one becomes null. Existing times are kept only when neither was
                // answered.
                if (tempSleepTime != null || tempWakeTime != null) {
                    newSleep.wakeTime = answers["wakeTime"] as? Int
                    newSleep.sleepTime = answers["sleepTime"] as? Int
                }
                // Save app specific data as given in stepKey value
                context.config.includedStepCategories.findLast { it is AppSpecific }
                    ?.let { it as? AppSpecific }?.steps?.forEach { step ->
                        answers[step.stepKey]?.let {
                            userData.setProperty(step.stepKey, it as? Any)
                        }
                    }
                // The ID comes from the loaded settings, so the DTO updates that record.
                return UserSettingsDto(context.userSettings!!.id, userData, newSleep, null)
            }
        }

        /**
         * @brief
         * Uploads the profile image URI.
         */
        @JvmStatic
        internal suspend fun uploadProfileImage(context: OnboardingViewModel) {
            val uri = context.profileImageUri
            if (!context.profileImageUploaded && uri != null && // Do not upload if we already uploaded
                context.profileImageUploadJob?.isActive != true // Do not have two running jobs simultaneously
            ) {
                // If setProfileImageAsync returns null, the job is cleared but the image is still
                // marked as uploaded below.
                context.profileImageUploadJob = context.networkHandler.setProfileImageAsync(uri)
                context.profileImageUploadJob?.await() // Wait until the job to set the profile image finishes
                // Reached only after await returns. If await throws, the flag stays false and a
                // later call retries.
                context.profileImageUploaded = true
            } else Unit
        }
    }
}
