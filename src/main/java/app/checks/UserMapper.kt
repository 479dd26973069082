/*
 * Maps a cached user row to the domain User the screens read, a straight copy with no conversion,
 * defaults or lookups. Because every argument is named, renaming a field on either side breaks the
 * build here rather than shifting values into the wrong slot.
 */
package app.checks

import app.model.UserEntity
import org.midetia.domain.model.register.User

/**
 * The cached user row as the screens' User; every field is copied one to one.
 */
object UserMapper {

    /**
     * Stateless and builds a new User on each call. The nullability of each entity field has to
     * match the User parameter it feeds, or this assignment does not compile.
     */
    @JvmStatic
    fun toUser(entity: UserEntity): User = User(
        id = entity.id,
        email = entity.email,
        mobile = entity.mobile,
        isActive = entity.isActive,
        isSuperUser = entity.isSuperUser,
        isShareHolder = entity.isShareHolder,
        fullName = entity.fullName,
        hashrate = entity.hashrate,
        hashrateZil = entity.hashrateZil,
        netspaceXch = entity.netspaceXch,
        netspaceXcc = entity.netspaceXcc,
        balance = entity.balance,
        balanceZil = entity.balanceZil,
        balanceXch = entity.balanceXch,
        balanceXcc = entity.balanceXcc,
        created = entity.created,
        modified = entity.modified,
        calculatedHashrate = entity.calculatedHashrate,
        averageHashrate = entity.averageHashrate,
        calculatedHashrateZil = entity.calculatedHashrateZil,
        averageHashrateZil = entity.averageHashrateZil,
        calculatedNetspaceXch = entity.calculatedNetspaceXch,
        averageNetspaceXch = entity.averageNetspaceXch,
        calculatedNetspaceXcc = entity.calculatedNetspaceXcc,
        averageNetspaceXcc = entity.averageNetspaceXcc,
        minersCount = entity.minersCount,
        referralCode = entity.referralCode,
        referees = entity.referees,
        refereed = entity.refereed
    )
}
