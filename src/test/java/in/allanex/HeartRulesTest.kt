/*
 * Unit checks of the heart rules under Robolectric: round, restart, review and inviter-finish
 * counts, heart size and image choice, the ending rule, the past-hearts bar drawn from a stored
 * pair, server date parsing and user name validation. Most cases map a list of inputs through one
 * call and compare the results, so each position in an expected list belongs to the input at the
 * same position.
 */
package `in`.allanex

import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import `in`.allanex.model.Event
import `in`.allanex.model.Heart
import `in`.allanex.model.HeartCount
import `in`.allanex.prefs.PairPref
import `in`.allanex.util.EndingStatus
import `in`.allanex.util.UserNameValidator
import `in`.allanex.viewgroup.PastHeartsBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZoneOffset
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class HeartRulesTest {
    /**
     * A getter, so each use reads the application that Robolectric created for the running test.
     */
    private val app get() = AllaNexInApplication.instance

    /**
     * Builds an Event with only name and stage set.
     */
    private fun event(name: String?, stage: Int) = Event().apply { this.name = name; this.stage = stage }

    @Test
    fun heartCountRoundsRestartsReviewsAndInviterFinish() {
        // Hearts count in rounds of two, and an odd count rounds up, so 7 and 8 hearts both make 4
        // rounds.
        assertEquals(listOf(4, 4), listOf(7, 8).map { HeartCount(0, it).totalHeartRoundCount() })
        // A restart comes every 2000 hearts: 3999 still gives 1, and 4000 is the first count that
        // gives 2.
        assertEquals(listOf(0, 1, 2), listOf(1999, 3999, 4000).map { HeartCount(0, it).restartCount() })
        // A review falls on the counts that make round 100 of a 2000-heart run: 199 and 200 in the
        // first run and 2199 in the second; 201 starts round 101, and 1999 is round 1000.
        assertEquals(listOf(false, false, true, true, false, false, true),
            listOf(0, 198, 199, 200, 201, 1999, 2199).map { HeartCount(0, it).izReviewCount() })
        // The inviter finishes on the last heart of each 2000, so 1999 and 3999 are true while
        // 1998 and 2000 are not.
        assertEquals(listOf(true, true, false, false), listOf(1999, 3999, 2000, 1998).map { HeartCount(0, it).izInviterFinishedCount() })
    }

    @Test
    fun heartSizeGrowsWithTheRoundUpToTheMaximum() {
        // Size grows with the round to 743 at round 99 and stays at 750 from round 100 on;
        // HeartScreenTest multiplies it by display density, so these values are dp.
        assertEquals(listOf(88, 154, 743, 750, 750), listOf(0, 10, 99, 100, 250).map { HeartSizeCalculator.decideSize(it) })
    }

    @Test
    fun heartImageNamesFollowEndingFirstHeartEventAndStage() {
        // Only the event changes between cases; the count is fixed at HeartCount(1, 1).
        fun image(name: String, stage: Int) = HeartImageLoader.loadImageId(app, HeartCount(1, 1), event(name, stage))
        // An ending event, count_100 at stage 10, gets heart_1000_100, and the default event at
        // stage 0 gets the first-heart image heart_100_1.
        assertEquals(R.drawable.heart_1000_100, image("count_100", 10))
        assertEquals(R.drawable.heart_100_1, image("default", 0))
        // Below the ending, the stage names the image and count_100 adds the _100 suffix; count_7
        // adds nothing, and stage 11 comes back as heart_100.
        assertEquals(R.drawable.heart_300_100, image("count_100", 3))
        assertEquals(R.drawable.heart_500, image("default", 5))
        assertEquals(R.drawable.heart_300, image("count_7", 3))
        assertEquals(R.drawable.heart_100, image("default", 11))
    }

    @Test
    fun endingIsCount100AtStage10OrAnEndingName() {
        // An event ends the run when it is count_100 at stage 10, or when it has an ending name
        // such as ending_roll at any stage.
        assertTrue(event("count_100", 10).izEnding())
        assertFalse(event("count_100", 9).izEnding())
        assertFalse(event("default", 10).izEnding())
        assertTrue(event("ending_roll", 2).izEnding())
    }

    @Test
    fun pastHeartsBarShowsStagesAndRestartBadgeFromStoredPair() {
        // Saves a pair with the given total count, a default event at the given stage, the ending
        // status and the restart flag, then builds the bar and refreshes it from that saved pair.
        fun bar(all: Int, stage: Int, status: EndingStatus = EndingStatus.EndingStatusNotEnded, restarted: Boolean = false): PastHeartsBar {
            app.savePairPref(PairPref(true, false, null, HeartCount(1, all), event("default", stage), status, restarted))
            return PastHeartsBar(app).apply { refresh() }
        }
        // Reads the resource that the background of each of the ten slot views was created from,
        // looking the view ids up by name.
        fun slots(b: PastHeartsBar) = (1..10).map {
            shadowOf(b.findViewById<View>(app.resources.getIdentifier("main_comp_heart$it", "id", app.packageName)).background).createdFromResId
        }
        // Expected slots: the first n use their numbered drawable and the rest use plain icn_comp;
        // %02d pads the number, so slot 3 is icn_comp03 and slot 10 is icn_comp10.
        fun filled(n: Int) = (1..10).map {
            if (it <= n) app.resources.getIdentifier("icn_comp%02d".format(it), "drawable", app.packageName) else R.drawable.icn_comp
        }
        // Null when the restart count view is absent, which is what a run with no restart expects.
        fun badge(b: PastHeartsBar) = b.findViewById<TextView>(R.id.main_past_hearts_restart_count)?.text?.toString()

        // 2500 hearts are one restart in, and stage 3 means two stages are done: two filled slots
        // and a badge of 1.
        val second = bar(2500, 3)
        assertEquals(filled(2), slots(second))
        assertEquals("1", badge(second))
        // 1999 ends the run for the inviter: all ten slots are filled, and there is no badge
        // because no restart has happened.
        val inviterEnded = bar(1999, 10, EndingStatus.EndingStatusEndedAndFeedbacked)
        assertEquals(filled(10), slots(inviterEnded))
        assertNull(badge(inviterEnded))
        // 4000 ends the run but is not yet feedbacked: all ten slots are filled, and the badge
        // reads 1, not the 2 that restartCount(4000) gives.
        val inviteeEnded = bar(4000, 10, EndingStatus.EndingStatusEndedAndNotFeedbacked)
        assertEquals(filled(10), slots(inviteeEnded))
        assertEquals("1", badge(inviteeEnded))
        // With the restart flag set, 3999 at stage 10 already shows the next run: empty slots and
        // a badge of 2.
        val restarted = bar(3999, 10, restarted = true)
        assertEquals(filled(0), slots(restarted))
        assertEquals("2", badge(restarted))
    }

    @Test
    fun dateTimeDeserializerParsesServerFormatAndRejectsGarbage() {
        // Server times take the form yyyy-MM-dd HH:mm:ss followed by an offset; comparing epoch
        // milliseconds proves the +09:00 offset is applied rather than dropped.
        val heart = ObjectMapper().readValue("""{"created_at":"2024-05-06 07:08:09 +09:00"}""", Heart::class.java)
        assertEquals(ZonedDateTime.of(2024, 5, 6, 7, 8, 9, 0, ZoneOffset.ofHours(9)).toInstant().toEpochMilli(), heart.createdAt!!.millis)
        val mapper = ObjectMapper()
        // The parser is moved onto the string token first because deserialize reads the current
        // token; a slash-separated date must throw.
        val parser = mapper.createParser("\"06/05/2024\"").apply { nextToken() }
        assertThrows(RuntimeException::class.java) { CustomJsonDateTimeDeserializer().deserialize(parser, mapper.deserializationContext) }
    }

    @Test
    fun userNameRejectsSpacesAndEmptyAndLimitsLength() {
        val v = UserNameValidator
        // ASCII spaces, ideographic spaces (U+3000) and the empty name are all rejected.
        assertEquals(listOf(false, false, false), listOf("a b", "a\u3000b", "").map { v.isValid(it) })
        // The limit depends on the characters: 14 ASCII letters pass but only 11 kana do, even
        // though 12 kana are fewer chars than 14.
        assertTrue(v.isValid("a".repeat(14)))
        assertFalse(v.isValid("a".repeat(15)))
        assertTrue(v.isValid("あ".repeat(11)))
        assertFalse(v.isValid("あ".repeat(12)))
        // Each emoji is a surrogate pair, so eleven of them are 22 chars and still pass; the limit
        // is therefore not a plain String.length of 14.
        assertTrue(v.isValid("\uD83D\uDE00".repeat(11)))
    }
}
