/*
 * Getters for a minimum, maximum, step count, current value and label pair.
 */
package go

interface MapStats  {

    fun getMinValue():Int
    fun getMaxValue():Int
    fun getLabels():Pair<String, Int>
    fun getStepCount():Int
    fun getCurrentValue():Int


}
