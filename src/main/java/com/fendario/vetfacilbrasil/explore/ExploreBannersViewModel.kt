/*
 * Drives a rotating campaign banner. It loads home campaigns into LiveData, keeps a banner
 * position, and runs a 4-second countdown whose progress and completion flag observers read.
 * refreshCampaign builds the list and then restarts the timer, and restartTimer does nothing until
 * a list exists. pauseTimer, the ticks and onFinish all write through handleTimerValues and the
 * completion event. A single CountDownTimer field is replaced on each restart and cancelled when
 * the ViewModel is cleared.
 */
package com.fendario.vetfacilbrasil.explore

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fendario.vetfacilbrasil.campaign.model.Campaign
import com.fendario.vetfacilbrasil.campaign.model.CampaignList
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.parse.getNonNullObjectId

class ExploreBannersViewModel : ViewModel() {
    private var countDownTimer: CountDownTimer? = null

    /**
     * Position can exceed the list size: it is seeded near 1000, grows through nextBanner and
     * wraps to 0 after 9999.
     */
    var currentBanner = 0

    private val _progress = MutableLiveData(0f)
    val progress: LiveData<Float>
        get() = _progress

    private val _isPlaying = MutableLiveData(false)
    val isPlaying: LiveData<Boolean>
        get() = _isPlaying

    /**
     * Posted true only when a full countdown finishes; every tick and pause posts false.
     */
    private val _onCompleted = SingleLiveEvent<Boolean>()
    val onCompleted: LiveData<Boolean>
        get() = _onCompleted

    /**
     * Stays null until refreshCampaign finds at least one campaign; restartTimer and
     * getCampaignByIndex test for that null.
     */
    private val _campaignList = MutableLiveData<MutableList<CampaignDataClass>>()
    val campaignList: LiveData<MutableList<CampaignDataClass>>
        get() = _campaignList

    var shouldPresentLastPresentedCampaign = false

    /**
     * Cancels any running countdown and resets progress to 0 with playing false; with no timer,
     * only the reset happens.
     */
    fun pauseTimer() {
        countDownTimer?.cancel()

        handleTimerValues(isTimerPlaying = false, progress = 0f, shouldNext = false)
    }

    /**
     * Pausing first cancels the old CountDownTimer before the field is replaced, so two timers
     * never tick into the same LiveData.
     */
    fun restartTimer() {
        if (campaignList.value != null) {
            pauseTimer()
            startTimer()
        }
    }

    private fun startTimer() {
        _isPlaying.value = true
        countDownTimer = object : CountDownTimer(TIMER_DURATION_MILLIS, TICK_TIME_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress rises from 0 to 1 as time passes. Converting the duration to Float
                // avoids Long division; for example, 1000 ms left gives 1 - 1000/4000 = 0.75.
                handleTimerValues(isTimerPlaying = true, progress = 1 - (millisUntilFinished / TIMER_DURATION_MILLIS.toFloat()), shouldNext = false)
                _onCompleted.postValue(false)
            }

            override fun onFinish() {
                // pauseTimer posts false first, so the true posted next is the later value:
                // observers end on completion while progress is back at 0.
                pauseTimer()
                _onCompleted.postValue(true)
            }
        }.start()
    }

    /**
     * Playing state and progress are set synchronously, which requires the main thread, while the
     * completion flag goes through postValue and arrives later.
     */
    private fun handleTimerValues(isTimerPlaying: Boolean, progress: Float, shouldNext: Boolean) {
        _isPlaying.value = isTimerPlaying
        _progress.value = progress
        _onCompleted.postValue(shouldNext)
    }

    /**
     * Advances the position and returns it; 9999 steps to 0 instead of 10000.
     */
    fun nextBanner(): Int {
        currentBanner+=1
        if (currentBanner > 9999){
            currentBanner = 0
        }
        return currentBanner
    }

    fun getCampaignByIndex(index: Int): Campaign? {
        // Null when no list is loaded or when index is at or past its size.
        return if (campaignList.value != null && index < campaignList.value!!.size) {
            campaignList.value!![index].campaign
        } else{
            null
        }
    }

    fun refreshCampaign() {
        // An empty result leaves the current list, position and timer untouched.
        val campaignList = CampaignList.Instance.getCampaignsForHome()
        if(campaignList.isNotEmpty()) {
            // The same size and the same sorted objectIds mean nothing changed, and the early
            // return keeps the running timer. Sorting first makes a reordering alone count as
            // unchanged.
            if (_campaignList.value != null && campaignList.size == _campaignList.value!!.size) {
                val currentList: MutableList<CampaignDataClass>? = _campaignList.value
                val sortedCurrentList = currentList?.map { getNonNullObjectId(it.campaign) }?.sorted().toString()
                val newList = campaignList.map { getNonNullObjectId(it) }.sorted().toString()

                if (sortedCurrentList == newList){
                    return
                }
            }

            val campaignItemList: MutableList<CampaignDataClass> = campaignList.map {
                CampaignDataClass(
                        it, getSlotsByCampaign(it)
                )
            }.toMutableList()

            // Never 0 here because the list was checked non-empty, so the modulo below cannot
            // divide by zero.
            val itemListSize = campaignItemList.size

            // Seeded only when the position is 0, on a page that shows the first campaign. Example:
            // 3 campaigns give 1000 - 1000 % 3 = 999.
            if (currentBanner == 0) {
                currentBanner = 1000 - 1000 % itemListSize
            }

            _campaignList.value = campaignItemList

            // Runs after the list is set, because restartTimer skips while the value is null.
            restartTimer()
        }
    }

    private fun getSlotsByCampaign(it: Campaign): ArrayList<SlotDataClass> {
        val slotList = ArrayList<SlotDataClass>()
        val list = it.slotsWithoutMain
        // Takes the first min(2, size) slots, in list order.
        for (c in 0 until MAX_SLOTS.coerceAtMost(list.size)) {
            val slot = list[c]
            // slotType must be non-null, or the !! throws.
            slotList.add(SlotDataClass(slot, slot.slotId, slot.slotName, slot.slotType!!.drawableResourceIconForCampaign))
        }
        return slotList
    }

    /**
     * Writes currentBanner with no range check; currentPresentedCampaignPosition reads it back.
     */
    fun savePresentedCampaignPosition(currentBanner: Int) {
        this.currentBanner = currentBanner
    }

    val currentPresentedCampaignPosition: Int get() {
        return currentBanner
    }

    /**
     * page is used directly as a list index; an unloaded list or an out-of-range page logs
     * nothing.
     */
    fun trackCampaign(page: Int, contentForTracker: String) {
        val campaign = getCampaignByIndex(page)
        if (campaign != null) {
            VETTracker.trackCampaignAction(VETLogAction.Viewed, campaign, contentForTracker, null, null, "Campanha", null)
        }
    }

    /**
     * Cancelling stops ticks from writing to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    companion object {
        /**
         * One banner lasts 4000 ms with a progress update every 10 ms, about 400 ticks.
         */
        private const val TIMER_DURATION_MILLIS = 4000L
        private const val TICK_TIME_MILLIS = 10L
        private const val MAX_SLOTS = 2
    }
}
