/*
 * Enumerates the kinds of parts an address is made of, from street and house number through city
 * and region to country.
 */
package app.address;

public enum AddressComponentType {
    Street,
    Street_No,
    Street_Name,
    City,
    State,
    Region,
    Province,
    Territory,
    Suburb,
    Village,
    Locality,
    IslandName,
    Prefecture,
    County,
    Place,
    PCode,
    Zip,
    Country,
    BR;

}
