/*
 * Shows the paired user's heart log grouped by date. Each onStart reads the stored pair
 * preferences to fill the total count and stage color, then calls the API for the logs behind a
 * spinner dialog. A successful response becomes one ExpandableGroup per date, headed by a LogList
 * with one HeartListItem per heart, and replaces the adapter's contents. Failures dismiss the
 * spinner and either report the response or show a network error dialog. onResume dismisses any
 * spinner still attached under the "spinner" tag.
 */
package `in`.allanex.activity

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.viewbinding.GroupieViewHolder
import `in`.allanex.HeartColor
import `in`.allanex.AllaNexInApplication
import `in`.allanex.HeartListItem
import `in`.allanex.LogList
import `in`.allanex.databinding.ActivityLogsBinding
import `in`.allanex.fragment.SpinnerDialog
import `in`.allanex.model.Heart
import `in`.allanex.model.HeartLogsResponse
import `in`.allanex.util.CrashLogger
import `in`.allanex.util.ViewHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogsActivity : AuthActivity() {
    companion object {
        private const val TAG = "LogsActivity"
    }

    private lateinit var binding: ActivityLogsBinding
    /**
     * Lives as long as the activity; requestGetHeartLogs clears it before refilling, so repeated
     * onStart calls don't duplicate groups.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder<*>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titlebarTitle.text = "\u2665 Logs"//&hearts; ♥
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        val pairPref = AllaNexInApplication.instance.loadPairPref()
        // Without a latest event neither the count nor the stage color is set, but the logs are
        // still requested.
        if (pairPref.latestEvent != null) {
            val stage = pairPref.latestEvent!!.stage
            val heartCount = pairPref.latestHeartCount
            // Without a heart count the label keeps its text, as on the menu.
            if (heartCount != null) {
                binding.logsTotalCount.text = heartCount.totalHeartRoundCount().toString()
            }
            setMenuColor(stage)
        }

        // Runs on every onStart, so returning to this screen refetches the logs and shows a new
        // spinner.
        requestGetHeartLogs()
    }

    override fun onResume() {
        super.onResume()
        // Dismisses a spinner left from an earlier request, found by the same tag
        // requestGetHeartLogs uses.
        val fragment = supportFragmentManager.findFragmentByTag("spinner")
        if (fragment != null) (fragment as DialogFragment).dismiss()
    }

    private fun requestGetHeartLogs() {
        val spinnerDialogFragment =
            SpinnerDialog.createInstance("Loading heart logs.")
        spinnerDialogFragment.show(supportFragmentManager, "spinner")
        Log.d(TAG, "fetch heart logs")
        AllaNexInApplication.instance.api.getHeartLogs().enqueue(object :
            Callback<HeartLogsResponse> {
            override fun onResponse(
                call: Call<HeartLogsResponse>,
                response: Response<HeartLogsResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful response must carry a body, and the stored pair must have a
                    // partner; the !! throws otherwise.
                    val body = response.body()!!
                    val logs1D = body.dates
                    // Parallel to logs1D: entry i holds the child items for date i, and
                    // logLists[i] its header.
                    val logs2D = Array<Array<HeartListItem?>?>(logs1D.size) { null }
                    val logLists = Array<LogList?>(logs1D.size) { null }
                    val partner = AllaNexInApplication.instance.loadPairPref().partner!!
                    for (i in logs1D.indices) { //日付でGroup化
                        val day = logs1D[i]
                        logLists[i] = LogList(day, this@LogsActivity)
                        val hearts = day.hearts
                        logs2D[i] =
                            arrayOfNulls(hearts.size) //空欄を作成
                        // Fills every slot with an item for an empty Heart; the next loop covers
                        // the same indices, so each slot is replaced by the real heart.
                        for (j in 0 until hearts.size) logs2D[i]!![j] = HeartListItem(
                            Heart(), this@LogsActivity, partner
                        )
                        for (j in hearts.indices) {
                            val heart = hearts[j]
                            logs2D[i]!![j] = HeartListItem(heart, this@LogsActivity, partner)
                        }
                    }
                    // Clearing before adding keeps only the latest response's groups.
                    groupAdapter.clear()
                    /* the LogList becomes the group header */
                    for (i in logs1D.indices) {
                        // The date header wraps its hearts, so each day can be expanded or
                        // collapsed as a unit.
                        val group = ExpandableGroup(logLists[i]!!)
                        for (item in logs2D[i]!!) {
                            group.add(item!!)
                        }
                        groupAdapter.add(group)
                    }
                    val recyclerView = binding.recyclerView
                    // A new layout manager and the same adapter are set on each successful load.
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.adapter = groupAdapter
                    spinnerDialogFragment.dismiss()
                } else {
                    spinnerDialogFragment.dismiss()
                    // On an HTTP error the list keeps its previous contents and the response goes
                    // to CrashLogger.
                    CrashLogger.send(response)
                }
            }

            override fun onFailure(call: Call<HeartLogsResponse?>, t: Throwable) {
                Log.e(TAG, "heart log api Failed:" + Log.getStackTraceString(t))
                spinnerDialogFragment.dismiss()
                // Transport failures, unlike HTTP errors, show the network error dialog to the
                // user.
                ViewHelper.networkErrorDialog(supportFragmentManager)
            }
        })
    }

    /**
     * Both the count banner and the triangle take the same stage color so they match.
     */
    private fun setMenuColor(stage: Int) {
        binding.logsLayoutTotalCount.setBackgroundColor(HeartColor.colorWithStage(this, stage))
        binding.triangle.setColor(HeartColor.colorWithStage(this, stage))
    }
}
