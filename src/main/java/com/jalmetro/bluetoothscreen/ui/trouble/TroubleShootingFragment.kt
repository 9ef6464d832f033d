package com.jalmetro.bluetoothscreen.ui.trouble

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.clj.fastble.utils.HexUtil
import com.jalmetro.bluetoothscreen.MainActivity
import com.jalmetro.bluetoothscreen.MainViewModel
import com.jalmetro.bluetoothscreen.R
import com.jalmetro.bluetoothscreen.base.BaseFragment
import com.jalmetro.bluetoothscreen.bean.TroubleEvent
import com.jalmetro.bluetoothscreen.bean.TroubleShootingBean
import com.jalmetro.bluetoothscreen.databinding.FragmentTroubleShootingBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TroubleShootingFragment :
    BaseFragment<MainViewModel, FragmentTroubleShootingBinding>(R.layout.fragment_trouble_shooting) {
    companion object {
        fun newInstance() = TroubleShootingFragment()

        /**
         * The fault log reply is 1B 70, then records of RECORD_SIZE bytes: num, the time
         * (yy-2000 MM dd hh mm ss, as the config's clock bytes) and the fault code, the status
         * byte of the inspection reply times 8 plus the bit (0 = least significant); then
         * 54 6F 70 and three more bytes.
         */
        const val RECORD_SIZE = 8

        /** The faults by code, named as MonitorFragment names their lamps. */
        private val FAULT_NAMES = mapOf(
            0 to "QBH故障", 1 to "泵温度故障", 2 to "互锁2故障", 3 to "系统故障", 4 to "电流硬件故障",
            5 to "空闲电流故障", 6 to "防烧故障", 7 to "积分球故障", 8 to "互锁1故障", 14 to "急停故障",
            15 to "使用到期故障", 24 to "水温度故障", 25 to "制冷不足", 26 to "总故障灯"
        )
    }

    class Adapter(context: Context, private val resourceId: Int, objects: MutableList<TroubleShootingBean>) :
        ArrayAdapter<TroubleShootingBean>(context, resourceId, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val bean = getItem(position)!!
            val view = convertView ?: LayoutInflater.from(context).inflate(resourceId, parent, false)
            val tvNum: TextView = view.findViewById(R.id.tv_num)
            tvNum.text = bean.num.toString()
            val tvTime: TextView = view.findViewById(R.id.tv_time)
            tvTime.text = bean.time
            val tvType: TextView = view.findViewById(R.id.tv_type)
            tvType.text = bean.type
            val tvInfo: TextView = view.findViewById(R.id.tv_info)
            tvInfo.text = bean.info
            return view
        }
    }

    private lateinit var mActivity: MainActivity
    private val troubleList = mutableListOf<TroubleShootingBean>()
    private var troubleAdapter: Adapter? = null

    override fun initView() {
        mActivity = activity as MainActivity
        troubleAdapter = Adapter(mActivity, R.layout.item_trouble_shooting, troubleList)
        mBinding.lvTrouble.adapter = troubleAdapter
    }

    override fun initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun troubleData(event: TroubleEvent) {
        val hexList = event.troubleHexList
        // MainActivity empties its list once the event is delivered, so a sticky copy delivered
        // again later holds nothing and the list shown stays.
        if (hexList.isEmpty()) return
        troubleList.clear()
        var i = 2
        while (i + RECORD_SIZE <= hexList.size - 6) {
            val record = hexList.subList(i, i + RECORD_SIZE).map { HexUtil.convert16To10(it) }
            val code = record[7]
            troubleList.add(
                TroubleShootingBean(
                    record[0],
                    String.format("%d-%02d-%02d %02d:%02d:%02d", record[1] + 2000, record[2], record[3], record[4], record[5], record[6]),
                    FAULT_NAMES[code] ?: "未知故障",
                    "P${43 + code / 8} bit${code % 8}"
                )
            )
            i += RECORD_SIZE
        }
        troubleAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
