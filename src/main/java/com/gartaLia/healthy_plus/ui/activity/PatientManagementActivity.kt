package com.gartaLia.healthy_plus.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** 患者管理（问诊管理的设置入口）：其页面尚未写入，此处只有入口所需的类。 */
class PatientManagementActivity : AppCompatActivity()
