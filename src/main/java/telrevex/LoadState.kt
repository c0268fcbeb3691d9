/*
 * Three-valued enum naming load states: None, Error and Loading.
 */
package telrevex

enum class LoadState {
    None, Error, Loading
}
