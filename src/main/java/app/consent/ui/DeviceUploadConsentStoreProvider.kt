/*
 * Supplies activity-scoped view model parts to DeviceUploadConsentFragment. Alpha 0 returns the
 * host activity's ViewModelStore, and any other alpha returns its default CreationExtras.
 */
package app.consent.ui

import com.garmin.android.consent.ui.DeviceUploadConsentFragment

/**
 * Fragment属性委托代理：alpha为0时返回宿主Activity的ViewModelStore，否则返回其默认CreationExtras。
 */
class DeviceUploadConsentStoreProvider(val fragment:DeviceUploadConsentFragment,val alpha:Int):()->Any{
    override fun invoke():Any{
        if(alpha!=0)
            return fragment.requireActivity().defaultViewModelCreationExtras
        return fragment.requireActivity().viewModelStore
    }
}
