/*
 * Carries a contact's name, email and phone, each possibly null.
 */
package org.pelvizo.research.grants.proposal.internal.model

data class ContactInfoModel(val name: String?, val email: String?, val phone: String?)
