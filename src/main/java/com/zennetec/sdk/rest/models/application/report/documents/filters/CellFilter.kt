package com.zennetec.sdk.rest.models.application.report.documents.filters

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.utils.parcelable.Pair
import app.parcel.PairParceler
import app.support.Identifiable
import java.util.TreeSet

open class CellFilter() : Parcelable, Identifiable {
    /**
     * Constructor for creating a CellFilter with specified ID and title.
     *
     * @param cellId The identifier of the cell.
     * @param title The title of the cell.
     */
    constructor(cellId: String?, title: String?) : this() {
        this.cellId = cellId ?: ""
        this.titleText = title ?: ""
    }

    /**
     * Clone constructor to create a copy of a CellFilter instance.
     *
     * @param cellFilter CellFilter instance to be cloned.
     */
    constructor(cellFilter: CellFilter) : this() {
        // A FiltersModel source supplies its id and title through its overridden accessors rather
        // than through the raw private fields.
        cellId = if (cellFilter is FiltersModel) {
            cellFilter.id
        } else cellFilter.cellId

        titleText = if (cellFilter is FiltersModel) {
            cellFilter.title
        } else cellFilter.titleText

        // Copies every collection so that changes to the clone's values or selection leave the
        // source untouched; the Pair elements themselves are shared.
        allValuesSet = TreeSet(cellFilter.allValuesSet.toMutableList())
        allSortingValues = cellFilter.allSortingValues.toMutableList()
        selectedValuesList = cellFilter.selectedValuesList.toMutableList()
        ordinal = cellFilter.ordinal
    }

    /**
     * Unique identifier of the cell.
     */
    private var cellId = ""

    /**
     * Display title of the cell.
     */
    private var titleText = ""

    /**
     * It is used to maintain a record of all the values associated with this cell,
     * as a sorted Set.
     */
    private var allValuesSet = sortedSetOf<Pair>()

    /**
     * It is used to maintain a record of entire values associated with this cell,
     * as a MutableList.
     */
    private var allSortingValues = mutableListOf<Pair>()

    /**
     * It is used to maintain a record of all the values selected by user for this cell,
     * as a MutableList.
     */
    private var selectedValuesList = mutableListOf<Pair>()

    /**
     * Minus one means no ordinal has been assigned yet.
     */
    var ordinal = -1 // internal identifier

    /**
     * To get the copy of All Values.
     */
    val allValues get() = allValuesSet.toList()

    override val id get() = cellId

    fun addValue(value: String?) {
        allValuesSet.add(Pair(value ?: "", ""))
    }

    fun addValue(value: List<Pair>) {
        allValuesSet.addAll(value)
    }

    fun addValue(value: String?, nextCellIds: String?) {
        allValuesSet.add(Pair(value ?: "", nextCellIds ?: ""))
    }

    /**
     * Adds the given values to the sorting values unless all of them are already present.
     */
    fun addSortingValue(value: List<Pair>) {
        // The values are all added, duplicates included, when even one of them is missing; nothing
        // is added only when every value is already present.
        if (!allSortingValues.containsAll(value)) allSortingValues.addAll(value)
    }

    fun addSortingValue(value: String?, nextCellIds: String?) {
        if (!allSortingValues.contains(Pair(value.orEmpty(), nextCellIds.orEmpty()))) {
            allSortingValues.add(Pair(value.orEmpty(), nextCellIds.orEmpty()))
        }
    }

    /**
     * Clears the entire selected values and the all the associated the values.
     */
    fun clear() {
        allSortingValues.clear()
        allValuesSet.clear()
        selectedValuesList.clear()
    }

    /**
     * Clears the entire selected values.
     */
    fun clearSelection() {
        selectedValuesList.clear()
    }

    /**
     * To get the copy of the CellFilter.
     *
     * @return CellFilter type copy of the CellFilter instance.
     */
    open fun clone(): CellFilter = CellFilter(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CellFilter

        if (cellId != other.cellId) return false
        if (titleText != other.titleText) return false
        if (allValuesSet != other.allValuesSet) return false
        if (allSortingValues != other.allSortingValues) return false
        if (selectedValuesList != other.selectedValuesList) return false
        if (ordinal != other.ordinal) return false

        return true
    }

    /**
     * To get header title of the cell
     */
    open val title get() = titleText

    /**
     * To keep the records of all sorting values
     */
    val sortingAllValues get() = allSortingValues

    /**
     * To get the user selected values for this cell.
     */
    val selectedValues get() = selectedValuesList

    override fun hashCode(): Int {
        var result = cellId.hashCode()
        result = 31 * result + titleText.hashCode()
        result = 31 * result + allValuesSet.hashCode()
        result = 31 * result + allSortingValues.hashCode()
        result = 31 * result + selectedValuesList.hashCode()
        result = 31 * result + ordinal.hashCode()
        return result
    }

    // handle the selection state
    open val isSelected get() = selectedValuesList.isNotEmpty()

    fun getSelectedItemPosition(position: Int): String {
        // Returns an empty string for an out-of-range position instead of throwing.
        selectedValuesList.getOrNull(position) ?: return ""
        return selectedValuesList[position]?.first.orEmpty()
    }

    /**
     * To get the selected items joined by a comma separator.
     *
     * @return selected items in String, with [noneValueText] for blank values.
     */
    open fun getSelectedItemsString(noneValueText: String): String {
        return selectedValuesList.joinToString(transform = {
            val value = it?.first.orEmpty()
            if (value.isBlank()) noneValueText else value
        })
    }

    /**
     * To remove the selected value of a specific position of data list.
     *
     * @param position Integer type parameter.
     */
    fun removeSelectedItem(position: Int) {
        // Throws for a position outside the selection.
        selectedValuesList.removeAt(position)
    }

    /**
     * To remove data value from all value list.
     *
     * @param value String type value.
     */
    fun removeValueFromAllValues(value: String) {
        if (value.isNotEmpty()) {
            // Only a value without a nextCellIds part is removed; a Pair with a non-empty second
            // element stays in the set.
            allValuesSet.remove(Pair(value, ""))
        }
    }

    /**
     * Selects the given value if it is not selected yet.
     *
     * @param nextCellIds Pair type param.
     */
    open fun selectReferenceValue(nextCellIds: Pair) {
        if (!selectedValuesList.contains(nextCellIds)) {
            selectedValuesList.add(nextCellIds)
        }
    }

    /**
     * Selects the given value if it is a sorting value and not selected yet.
     *
     * @param nextCellIds Pair type param.
     */
    open fun selectSortingValue(nextCellIds: Pair) {
        if (allSortingValues.contains(nextCellIds)) {
            if (!selectedValuesList.contains(nextCellIds)) {
                selectedValuesList.add(nextCellIds)
            }
        }
    }

    /**
     * To select the data values.
     *
     * @param key Pair type param.
     */
    open fun selectValue(key: Pair) {
        if (allValuesSet.contains(key)) {
            if (!selectedValuesList.contains(key)) { // prevent duplicates
                selectedValuesList.add(key)
            }
        }
    }

    /**
     * To select the data value.
     *
     * @param key String type param. This param is nullable.
     */
    open fun selectValue(key: String?) {
        // Unlike the Pair overload, this one does not check for an existing selection, so calling
        // it twice selects the value twice.
        if (allValuesSet.contains(Pair(key.orEmpty(), ""))) {
            selectedValuesList.add(Pair(key.orEmpty(), ""))
        }
    }

    /**
     * To select the data value at specific position.
     *
     * @param key Param of type string. This param is nullable.
     * @param position Position in Integer type.
     */
    fun selectValueAtPosition(key: String?, position: Int) {
        if (allValuesSet.contains(Pair(key.orEmpty(), ""))) {
            // An out-of-range position falls back to the front; the size itself is allowed and
            // appends. For example, with 2 selected, position 2 appends and position 5 inserts at
            // 0.
            val optimizedPosition = if (position in 0..selectedValuesList.size) position else 0
            selectedValuesList.add(optimizedPosition, Pair(key.orEmpty(), ""))
        }
    }

    /**
     * To denote the final selection for this cell.
     *
     * @param values Values to be selected.
     */
    fun setSelection(values: List<Pair>) {
        selectedValuesList.clear()
        // Replaces the list with a new copy, so a list returned earlier by selectedValues no
        // longer reflects the selection.
        selectedValuesList = values.toMutableList()
    }

    /**
     * To add the selected items in selected list.
     *
     * @param values Values to be added to the selection.
     */
    fun setSelectionList(values: List<Pair>) {
        // Unlike setSelection, this keeps the same list instance, so a list returned earlier by
        // selectedValues stays live.
        selectedValuesList.clear()
        values.forEach {
            selectedValuesList.add(it)
        }
    }

    /**
     * To remove the selected item from select item list.
     *
     * @param selectedValue Pair type param.
     */
    open fun unselectValue(selectedValue: Pair) {
        selectedValuesList.remove(selectedValue)
    }

    // Parcelable Impl
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cellId)
        dest.writeString(titleText)
        // The field order here must match the reads in the Parcel constructor.
        with(PairParceler) { allValuesSet.writePairSet(dest, flags) }
        with(PairParceler) { allSortingValues.writePairList(dest, flags) }
        with(PairParceler) { selectedValuesList.writePairList(dest, flags) }
        dest.writeInt(ordinal)
    }

    /**
     * Parcelable constructor
     */
    constructor(source: Parcel) : this() {
        cellId = source.readString().orEmpty()
        titleText = source.readString().orEmpty()
        allValuesSet = with(PairParceler) { source.readPairSet() }
        allSortingValues = with(PairParceler) { source.readPairList() }.toMutableList()
        selectedValuesList = with(PairParceler) { source.readPairList() }.toMutableList()
        ordinal = source.readInt()
    }

    companion object CREATOR : Parcelable.Creator<CellFilter> {
        override fun createFromParcel(source: Parcel): CellFilter = CellFilter(source)
        override fun newArray(size: Int): Array<CellFilter?> = arrayOfNulls(size)
    }
}
