/*
 * Three role filter choices, each carrying the lowercase string it stands for.
 */
package app.banned

enum class MemberRoleFilter(val value: String) {
    ALL("all"),
    OPERATOR("operator"),
    NONOPERATOR("nonoperator");
}
