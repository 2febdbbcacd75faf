package com.gartaLia.healthy_plus.event

import com.gartaLia.healthy_plus.net.entity.AddressBean

/** EditAddressActivity 保存的地址：pageType 1 为编辑，其他为添加。 */
class AddressEvent(val pageType: Int, val address: AddressBean)
