package com.zenrevia.digitalclock.widget.unsplash.models

/** A photo of a collection page: the same record as Result. */
typealias Photo = Result
