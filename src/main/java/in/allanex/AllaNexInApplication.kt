/*
 * Application class that starts the app's SDKs in onCreate and then acts as a process-wide holder
 * reached through the companion's instance. PairPref and MyAccount are kept as Jackson JSON
 * strings under fixed keys in one private SharedPreferences file named by TAG. Each load reads and
 * parses the stored string fresh and falls back to a default object, and each save writes
 * asynchronously with apply. The api getter and izReadyToSendHeart read these stored objects on
 * every call, so a save is seen by the next call. Locale, display metrics, unique ID and version
 * data are captured once in onCreate, so anything that reads them must run after it.
 */
package `in`.allanex

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import androidx.core.content.pm.PackageInfoCompat
import androidx.multidex.MultiDex

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import `in`.allanex.api.AllaNexInApi
import `in`.allanex.prefs.MyAccount
import `in`.allanex.prefs.PairPref
import `in`.allanex.util.CustomTag
import `in`.allanex.util.UniqueId

import io.branch.referral.Branch

import java.util.Locale

import net.danlew.android.joda.JodaTimeAndroid

class AllaNexInApplication : Application() {
    var mFBLogger: AppEventsLogger? = null

    /**
     * Set once in onCreate from UniqueId.create; because the property is lateinit, reading
     * uniqueId before then throws.
     */
    private lateinit var mUniqueId: String

    lateinit var displayMetrics: DisplayMetrics
    private lateinit var mLocale: Locale

    var versionName: String? = null
        private set

    var versionNumber = 0
        private set
    private lateinit var firebaseAnalytics:FirebaseAnalytics

    /**
     * A missing key yields the default "" and so a fresh PairPref, and a parse failure is logged
     * and also gives a fresh PairPref, so callers always get an object.
     */
    fun loadPairPref(): PairPref {
        val mapper = ObjectMapper()
        val json = getSharedPreferences(TAG, Application.MODE_PRIVATE).getString(PAIR_PREF_KEY, "")

        val pref: PairPref

        if (json != null && json.isEmpty()) {
            Log.d(TAG, "pair json was empty")
            pref = PairPref()
        } else {
            if (json != null) {
                Log.d(CustomTag.tag, json)
            }
            pref = try {
                mapper.readValue(json, PairPref::class.java)
            } catch (e: Exception) {
                Log.d(TAG, Log.getStackTraceString(e))
                PairPref()
            }

        }

        return pref

    }

    /**
     * @throws JsonProcessingException
     */
    @Throws(JsonProcessingException::class)
    fun savePairPref(pairPref: PairPref?) {
        val mapper = ObjectMapper()
        val editor = getSharedPreferences(TAG, Application.MODE_PRIVATE).edit()

        // If serialization fails, pairJson stays null, and putString with null removes the key, so
        // the next loadPairPref returns a fresh PairPref.
        var pairJson: String? = null
        try {
            pairJson = mapper.writeValueAsString(pairPref)
        } catch (e: JsonProcessingException) {
            Log.d(TAG, Log.getStackTraceString(e))
        }

        editor
            .putString(PAIR_PREF_KEY, pairJson)
            .apply()
    }

    /**
     * Same load scheme as loadPairPref under ACCOUNT_KEY; it runs on every api access and is also
     * used by InquiryMail to read the user id.
     */
    fun loadMyAccount(): MyAccount {
        val mapper = ObjectMapper()
        val json = getSharedPreferences(TAG, Application.MODE_PRIVATE).getString(ACCOUNT_KEY, "")

        val myAccount: MyAccount

        if (json != null && json.isEmpty()) {
            Log.d(TAG, "myaccount json was empty")
            myAccount = MyAccount()
        } else {
            myAccount = try {
                mapper.readValue(json, MyAccount::class.java)
            } catch (e: Exception) {
                Log.d(TAG, Log.getStackTraceString(e))
                MyAccount()
            }

        }

        return myAccount

    }

    /**
     * @throws JsonProcessingException
     */
    @Throws(JsonProcessingException::class)
    fun saveMyAccount(myAccount: MyAccount?) {
        val mapper = ObjectMapper()
        val editor = getSharedPreferences(TAG, Application.MODE_PRIVATE).edit()

        // The exception is caught without logging, so a failed write stores null, which clears the
        // key, and loadMyAccount then returns a fresh MyAccount.
        var accountJson: String? = null
        try {
            accountJson = mapper.writeValueAsString(myAccount)
        } catch (e: JsonProcessingException) {
        }

        editor
            .putString(ACCOUNT_KEY, accountJson)
            .apply()
    }

    /**
     * Stored in the same preferences file as the pair and account, so the change listener logs
     * this value as well.
     */
    fun saveFcmToken(fcmToken: String) {
        getSharedPreferences(TAG, Application.MODE_PRIVATE).edit().putString(FCM_TOKEN, fcmToken).apply()
    }

    override fun onCreate() {
        super.onCreate()



        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        Branch.getAutoInstance(this);

        FirebaseApp.initializeApp(this)
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Collection is switched on only when the previous run crashed; otherwise the Crashlytics
        // setting is left as configured.
        if (crashlytics.didCrashOnPreviousExecution()) {
            crashlytics.setCrashlyticsCollectionEnabled(true)
        }

        // instance is assigned only here; code that reads it, such as InquiryMail.TO, must run
        // after this line.
        instance = this
        JodaTimeAndroid.init(this)

        // Calculate ID.
        mUniqueId = UniqueId.create(this)

        val prefs = getSharedPreferences(TAG, MODE_PRIVATE)
        // listener is a field initialized at construction, so it already exists here, and the
        // field keeps the strong reference that SharedPreferences itself does not hold.
        prefs.registerOnSharedPreferenceChangeListener( listener )

        displayMetrics = DisplayMetrics()
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)

        mLocale = Locale.getDefault()

        Log.d(TAG, "Locale:"+mLocale)

        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // The long version code is converted with toInt; if the lookup fails, versionNumber
            // stays 0 and versionName stays null.
            versionNumber = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(TAG, e.localizedMessage)
        }

        MobileAds.initialize(applicationContext)

        // firebaseAnalytics is assigned last, so track must not be called before onCreate has
        // finished.
        firebaseAnalytics =  FirebaseAnalytics.getInstance(this)

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // SDK setup starts.
        MultiDex.install(this)
    }

    /**
     * Logs the new string value of any changed key in this file; for example, saving the pair
     * writes its JSON to the log.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        val prefs = getSharedPreferences(TAG, MODE_PRIVATE)
        val str = prefs.getString(key, "")
        if (str != null) {
            Log.d("prefdebug", str)
        }
    }
    /**
     * Sends the event to Facebook, creating the logger on first use and attaching params when
     * given. Only logName reaches Firebase, as the ITEM_NAME of a SELECT_CONTENT event, so params
     * are not sent there.
     */
    fun track(logName: String, params:Bundle?) {
        Log.d(TAG, "putaputa")


        if (mFBLogger == null) {
            mFBLogger = AppEventsLogger.newLogger(this);
        }
        if( params== null) {
            mFBLogger!!.logEvent(logName);
        }
            else {
            mFBLogger!!.logEvent(logName, params);
        }
        //  event name用とします
        val bundle = Bundle().apply {
            this.putString(FirebaseAnalytics.Param.ITEM_NAME , logName )
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle );
    }
    /**
     * A new client is built on each access with the account freshly loaded from preferences, the
     * version name, and the string "Android/8" followed by the OS release.
     */
    val api: AllaNexInApi
        get() = AllaNexInApi(ServiceEnvironment.apiUrl, loadMyAccount(), instance.versionName, "Android/8" + instance.releaseVersion)

    val isNetwork: Boolean
        get() {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network counts as offline.
            val activeNetwork = connectivityManager.activeNetworkInfo ?: return false
            return activeNetwork.isConnected
        }

    /*
     * Get unique ID.
     */
    val uniqueId: String
        get() {
            Log.d(TAG, mUniqueId)
            return mUniqueId
        }

    /**
     * Returns the locale captured in onCreate; a later change of system locale is not reflected
     * while the process lives.
     */
    val locale: Locale
        get() {
            Log.d(TAG, mLocale.toString())
            return mLocale
        }

    /**
     * Get Android OS version.
     */
    val releaseVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Locale equality is exact for Locale.JAPAN (ja_JP) and Locale.TRADITIONAL_CHINESE (zh_TW); a
     * locale with a different country part does not match. Locale.KOREAN has no country part, so
     * only the language is compared.
     */
    val isJapanLocale: Boolean
        get() = Locale.JAPAN == mLocale

    val isTraditionalChineseLocale: Boolean
        get() = Locale.TRADITIONAL_CHINESE == mLocale

    /**
     * Compares only the language code, so both ko_KR and ko match.
     */
    val isKoreanLocale: Boolean
        get() = Locale.KOREAN.language == mLocale.language

    /**
     * Loads the stored PairPref on each call and asks it.
     */
    fun izReadyToSendHeart(): Boolean =
        loadPairPref().izReadyToSendHeart()

    companion object {
        // Instance.
        @get:Synchronized
        lateinit var instance: AllaNexInApplication
            private set
        val TAG = "AllaNexInApplication"

        private const val PAIR_PREF_KEY = "pair"
        private const val ACCOUNT_KEY = "myaccount"
        private const val FCM_TOKEN = "fcmToken"
    }
}
