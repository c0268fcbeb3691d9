/*
 * Empty receiver type for LdConfigFactory's configuration block; it declares no members.
 */
package featureflags

interface ConfigScope
