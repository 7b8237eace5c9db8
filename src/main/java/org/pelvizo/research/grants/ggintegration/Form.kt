/*
 * Describes one form returned by the form search. formVersion may be null, and schemaUrl is the
 * address the package controller fetches the schema from.
 */
package org.pelvizo.research.grants.ggintegration

data class Form(val formName: String, val formVersion: String?, val schemaUrl: String)
