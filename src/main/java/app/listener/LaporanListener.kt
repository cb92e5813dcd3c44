package app.listener

import com.pelsara.mogi.model.DataLaporanModel

/** The report host, told the filter (dates, store, search) the shown report tab uses. */
interface LaporanListener {
    fun requestLaporan(model: DataLaporanModel)
    fun onFilterChanged(model: DataLaporanModel) = requestLaporan(model)
}
