#include <iostream>

// A body of five lines of code, at the limit of 5.
int small( int a )
{
	int b = a * 2;
	return b;
}

int sum( int a, int b, int c ) // too long: seven lines of code
{
	int total = 0;
	total += a;
	total += b;
	total += c;
	return total;
}

// Comments and blank lines do not count, so this body is five lines.
void print( int a )
{
	// print it

	std::cout << a;
	/* and a newline */
	std::cout << std::endl;
}

void count( int n ) // too long: eight lines of code
{
	for( int i = 0; i < n; i++ )
	{
		std::cout << i;
	}
	std::cout << std::endl;
	std::cout << n << std::endl;
}
