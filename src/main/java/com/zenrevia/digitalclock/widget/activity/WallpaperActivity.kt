package com.zenrevia.digitalclock.widget.activity

import androidx.appcompat.app.AppCompatActivity

class WallpaperActivity : AppCompatActivity()
