package paging

import com.apollographql.apollo.fetcher.ResponseFetcher

/**
 * The fetch policy that LazyColumnPaginatedViewModel passes to fetchPage for each page: network
 * only on a refresh, cache and network otherwise.
 */
typealias PageRequest = ResponseFetcher
