/*
 * Pairs an optional calendar date with an optional location string.
 */
package org.pelvizo.research.grants.proposal.internal.model

import java.time.LocalDate

data class MeetingInfoModel(val date: LocalDate?, val location: String?)
