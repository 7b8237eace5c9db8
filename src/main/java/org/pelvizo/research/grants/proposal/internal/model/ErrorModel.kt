/*
 * Holds one error message, which may be null, as a value object.
 */
package org.pelvizo.research.grants.proposal.internal.model

data class ErrorModel(val errorMessage: String?)
