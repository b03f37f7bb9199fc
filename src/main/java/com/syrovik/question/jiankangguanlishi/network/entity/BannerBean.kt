/*
 * Bundles eleven mutable values into a data class, so equality, hashing and copy cover them all.
 */
package com.syrovik.question.jiankangguanlishi.network.entity

/**
 * With no default values, each constructor call must pass all eleven arguments.
 */
data class BannerBean(
		var accessToken: String,
		var bannerType: String,
		var id: Int,
		var imageUrl: String,
		var params: String,
		var playType: String,
		var title: String,
		var typeCode: String,
		var typeId: String,
		var url: String,
		var versionNo: String)
