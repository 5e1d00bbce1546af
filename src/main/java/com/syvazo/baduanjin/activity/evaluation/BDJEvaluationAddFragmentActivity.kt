/*
 * Builds one part of the evaluation, chosen by the int extra that start() puts in the intent, with
 * 1 as the default. createFragmentList picks the five fixed Jf step pages for part 2 when isjf and
 * select_mark are both set. Any other part gets one page per config item of that part, with the
 * page type chosen from item.style. Each page added raises the shared
 * BDJApplication.evaluation_index by one. When the pages run out, onAllPagesFinished picks the
 * next screen from partNum + 1.
 */
package com.syvazo.baduanjin.activity.evaluation

import android.content.Context
import android.content.Intent
import com.syvazo.baduanjin.app.BDJApplication
import com.ixdatia.datasdk.model.EvaluationConfig
import store.AssessmentStore
import r4.EvaluationFragment
import r4.EvaluationJfStep1Fragment
import r4.EvaluationJfStep2Fragment
import r4.EvaluationJfStep3Fragment
import r4.EvaluationJfStep4Fragment
import r4.EvaluationJfStep5Fragment
import r4.EvaluationStyle1Fragment
import r4.EvaluationStyle2Fragment
import r4.EvaluationStyle3Fragment
import r4.EvaluationStyle4Fragment
import r4.EvaluationStyle5Fragment
import r4.EvaluationStyle6Fragment
import r4.EvaluationStyle7Fragment

class BDJEvaluationAddFragmentActivity : BDJBaseEvaluationActivity() {

    companion object {

        /**
         * start() writes this key and readPartNumFromIntent reads it.
         */
        private const val EXTRA_PART_NUM = "extra_num"

        // 允许 Java 调用的启动方法
        @JvmStatic
        fun start(context: Context,partNum_new:Int){
            val intent = Intent(context, BDJEvaluationAddFragmentActivity::class.java).apply {
                putExtra(EXTRA_PART_NUM, partNum_new)
            }
            context.startActivity(intent)
        }
    }

    /**
     * This is read from AssessmentStore when the activity object is created. If it is null, no
     * config pages are built.
     */
    var evaluationConfig =  AssessmentStore.config
    /**
     * It is read from the intent on first use, which by then is the intent that launched this
     * activity.
     */
    val partNum by lazy {
        var readPartNumFromIntent = readPartNumFromIntent()
        readPartNumFromIntent
    }

     /**
      * Each item raises evaluation_index before its style is matched. The style 4 branch undoes
      * that raise when isjf is set, because no page is added.
      */
     fun handlePartDataConfig(list: List<EvaluationConfig.EvaluationItem>): List<EvaluationFragment> {
        val fragmentList: MutableList<EvaluationFragment> = ArrayList<EvaluationFragment>()
        for (i in 0 until list.size) {
            BDJApplication.evaluation_index = BDJApplication.evaluation_index + 1
            var item: EvaluationConfig.EvaluationItem = list.get(i)
            when (item.style) {
                1 -> fragmentList.add(EvaluationStyle1Fragment.create(item))
                2 -> fragmentList.add(EvaluationStyle2Fragment.create(item))
                3 -> fragmentList.add(EvaluationStyle3Fragment.create(item))
                4 ->{
                    if(!BDJApplication.isjf){
                        // Unlike the other styles, the style 4 page is built without the item.
                        fragmentList.add(EvaluationStyle4Fragment())
                    }else{
                        BDJApplication.evaluation_index = BDJApplication.evaluation_index- 1
                    }
                }
                5 -> fragmentList.add(EvaluationStyle5Fragment.create(item))
                6 -> fragmentList.add(EvaluationStyle6Fragment.create(item))
                7 -> fragmentList.add(EvaluationStyle7Fragment.create(item))
            }
        }
        return fragmentList
    }

    override fun createFragmentList(): List<EvaluationFragment> {
        val fragmentList: MutableList<EvaluationFragment> = ArrayList<EvaluationFragment>()
        var partNum = this.partNum
        var isjf = BDJApplication.isjf
        var select_mark = BDJApplication.select_mark
        // Part 2 with isjf and select_mark all set gets the five fixed steps; any other part gets
        // the config's pages for it.
        if(partNum == 2 && isjf && select_mark){
            // The loop adds the five step fragments in order, one per pass, and raises
            // evaluation_index once per page.
            for (i in 0 until 5){
                BDJApplication.evaluation_index = BDJApplication.evaluation_index + 1
                if(i == 0){
                    fragmentList.add(EvaluationJfStep1Fragment())
                }else if(i==1){
                    fragmentList.add(EvaluationJfStep2Fragment())
                }else if(i==2){
                    fragmentList.add(EvaluationJfStep3Fragment())
                }else if(i==3){
                    fragmentList.add(EvaluationJfStep4Fragment())
                }else if(i==4){
                    fragmentList.add(EvaluationJfStep5Fragment())
                }
            }
        } else {
            // Every other part is built from the config's pages for that part.
            fragmentList.addAll(handlePartDataConfig(evaluationConfig?.part_pages?.getOrNull(partNum - 1) ?: emptyList()))
        }
        return fragmentList
    }

    /**
     * Part 4 gives nextPart 5, which opens the congratulations screen with 2. Part 3 opens
     * BDJEvaluationCongratulationsActivity2. Part 1 opens the part-number screen for part 2.
     */
    override fun onAllPagesFinished() {
        val nextPart = partNum + 1
        if(nextPart >4){
            BDJEvaluationCongratulationsBaseActivity.start(this, 2,nextKey = nextPart)
        }else if(nextPart == 3){
            // After part 2 in the Jf flow, select_mark is cleared and part 2 is reopened. Its next
            // build then takes the config pages instead of the Jf steps.
            if(BDJApplication.isjf && BDJApplication.select_mark){
                BDJApplication.select_mark = false
                val intent = Intent(this, BDJEvaluationPartNumActivity::class.java).apply {
                    putExtra("key_part", 2)
                }
                startActivity(intent)
            }else{
                // Part 2 outside the Jf flow goes to the congratulations screen with 1 and nextKey
                // 3.
                BDJEvaluationCongratulationsBaseActivity.start(this, 1,nextKey = nextPart)
            }
        }else if(nextPart == 4){
            BDJEvaluationCongratulationsActivity2.start(this, nextPart)
        }else{
            val intent = Intent(this, BDJEvaluationPartNumActivity::class.java).apply {
                putExtra("key_part", nextPart)
            }
            startActivity(intent)
        }
    }
    private fun readPartNumFromIntent(): Int {
        // A missing extra gives part 1.
        return intent.getIntExtra(EXTRA_PART_NUM, 1)
    }
}
